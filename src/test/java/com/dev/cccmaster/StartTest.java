/*
 * Launches the app from its start and checks that the splash screen ends on a login form with
 * email and password fields.
 */
package com.dev.cccmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theSplashHandsOverToTheLoginForm() throws Exception {
        Activity shown = AppHost.launch();
        // Compares the simple class name rather than a class literal, so only the screen's name is
        // pinned down.
        assertEquals("LoginActivity", shown.getClass().getSimpleName());
        assertTrue(shown.findViewById(R.id.email_editText) instanceof EditText);
        assertTrue(shown.findViewById(R.id.password_editText) instanceof EditText);
    }
}
