package com.dev.cccmaster;

import com.dev.cccmaster.backend.BackendServer;

import org.robolectric.shadows.ShadowMediaPlayer;

/** What the device and the server give the app here: the backend stand-in on 127.0.0.1, Robolectric's media player, Retrofit's main-thread callbacks. */
public final class AppHost {
    private AppHost() {
    }

    /** Starts the backend stand-in once per JVM (any free port) and points the app's backend.url setting at it. */
    public static String start() throws Exception {
        // Retrofit and OkHttp pick their Android platform (callbacks on the main looper) only on Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        if (System.getProperty("backend.url") == null) {
            System.setProperty("backend.url", BackendServer.start(0).getBaseUrl());
        }
        // Every song the app plays lasts 3 s and is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        return System.getProperty("backend.url");
    }
}
