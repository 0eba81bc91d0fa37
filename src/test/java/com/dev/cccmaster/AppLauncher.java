/*
 * Runs LaunchApp through JUnitCore from a plain main method, prints each failure's header and
 * trace to standard error, then prints a one-line summary and exits.
 */
package com.dev.cccmaster;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start: boots Robolectric outside surefire and runs {@link LaunchApp} through JUnitCore. */
public final class AppLauncher {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        System.out.println("launcher run: " + (r.wasSuccessful() ? "OK" : "FAILED") + " in " + r.getRunTime() + " ms");
        // Exit status is 0 on success and 1 otherwise.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
