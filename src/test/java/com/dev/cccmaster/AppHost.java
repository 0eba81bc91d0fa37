package com.dev.cccmaster;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.dev.cccmaster.backend.BackendServer;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the device and the server give the app here: the backend stand-in on 127.0.0.1, Robolectric's media player, Retrofit's main-thread callbacks. */
public final class AppHost {
    /** The account the backend stand-in's data file seeds. */
    public static final String EMAIL = "fan@example.com";
    public static final String PASSWORD = "fanpass1";

    private AppHost() {
    }

    /** Starts the backend stand-in once per JVM (any free port) and points the app's backend.url and realtime.host/port settings at it. */
    public static String start() throws Exception {
        // Retrofit and OkHttp pick their Android platform (callbacks on the main looper) only on Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        if (System.getProperty("backend.url") == null) {
            BackendServer backend = BackendServer.start(0);
            System.setProperty("backend.url", backend.getBaseUrl());
            System.setProperty("realtime.host", "127.0.0.1");
            System.setProperty("realtime.port", String.valueOf(backend.getRealtime().getPort()));
        }
        // Every song the app plays lasts 3 s and is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        return System.getProperty("backend.url");
    }

    /** Runs the main looper until the condition holds (the server's answers arrive on it); fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Creates and shows the activity that {@code from} started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started by " + from.getClass().getSimpleName(), next);
        Class<T> c = (Class<T>) Class.forName(next.getComponent().getClassName());
        T a = Robolectric.buildActivity(c, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The app's start: the manifest's launcher activity, followed past the splash's delay to the screen it hands over to. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch() throws Exception {
        start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Activity splash = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return startNext(splash);
    }

    /** From the app's start to the screen after the login form, logged in as the seeded account. */
    public static <T extends Activity> T logIn() throws Exception {
        return logInFrom(launch());
    }

    /** The seeded account logs in on another device: the server keeps one session an account, so the app's token is refused from now on. */
    public static void endSessionElsewhere() throws Exception {
        ChatTest.call("POST", "api/login?email=" + EMAIL + "&password=" + PASSWORD, null);
    }

    /** Fills the login form with the seeded account, sends it and returns the screen after it. */
    public static <T extends Activity> T logInFrom(Activity login) throws Exception {
        ((EditText) login.findViewById(R.id.email_editText)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.password_editText)).setText(PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        waitFor(login::isFinishing);
        return startNext(login);
    }
}
