package com.dev.cccmaster.View.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dev.cccmaster.R;

/**
 * Shows the splash layout for a fixed time, then hands over to LoginActivity.
 */
public class ActivitySplashScreen extends Activity {

    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Initialize the Handler
        handler = new Handler();

        // Post a Runnable with a 2 second delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Start the login activity
                Intent intent = new Intent(ActivitySplashScreen.this, LoginActivity.class);
                // Runs 2000 ms after onCreate. finish() removes the splash from the back stack, so
                // Back from login does not return here.
                startActivity(intent);
                // Close this activity
                finish();
            }
        }, 2000);
    }
}
