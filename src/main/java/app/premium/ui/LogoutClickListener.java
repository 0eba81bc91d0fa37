package app.premium.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.onesignal.OneSignal;

import app.player.MediaPlayerSingleton;
import app.player.PlayerNotification;

import com.dev.cccmaster.View.Activities.LoginActivity;

/**
 * OK button of the ended-session dialog in HomeFragment2.
 */
public class LogoutClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment2 homeFragment2;

    public LogoutClickListener(HomeFragment2 homeFragment2) {
        this.homeFragment2 = homeFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        homeFragment2.loggedPref = homeFragment2.getActivity().getSharedPreferences(HomeFragment2.LOGGED_KEY, Context.MODE_PRIVATE);

        MediaPlayerSingleton.getInstance(homeFragment2.getContext()).release();
        PlayerNotification.getInstance(homeFragment2.getContext()).cancelNotification();

        // Clears the logged-in flag and sends the user to LoginActivity. Finishing the host
        // activity keeps Back from returning to the home screen.
        homeFragment2.loggedPref.edit().putBoolean(HomeFragment2.LOGGED_KEY, false).apply();
        OneSignal.logoutEmail();
        OneSignal.removeExternalUserId();
        Intent intent = new Intent(homeFragment2.getActivity(), LoginActivity.class);
        homeFragment2.startActivity(intent);
        homeFragment2.getActivity().finish();


    }
}
