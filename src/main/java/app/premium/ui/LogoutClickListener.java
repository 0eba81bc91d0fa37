/*
 * Ends the local session when the dialog's OK is pressed: it releases the player, cancels its
 * notification, stores a false logged-in flag, logs the user out of OneSignal and replaces the
 * current activity with LoginActivity.
 */
package app.premium.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.onesignal.OneSignal;

import app.player.MediaPlayerSingleton;
import app.player.PlayerNotification;

import com.dev.cccmaster.View.Activities.LoginActivity;

/**
 * OK button of the ended-session dialog in HomeFeedFragment.
 */
public class LogoutClickListener implements DialogInterface.OnClickListener {
    public final HomeFeedFragment homeFeedFragment;

    public LogoutClickListener(HomeFeedFragment homeFeedFragment) {
        this.homeFeedFragment = homeFeedFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // LOGGED_KEY names both the preference file and the boolean key written below.
        homeFeedFragment.loggedPref = homeFeedFragment.getActivity().getSharedPreferences(HomeFeedFragment.LOGGED_KEY, Context.MODE_PRIVATE);

        // Playback is released before leaving, so audio does not continue after logout.
        MediaPlayerSingleton.getInstance(homeFeedFragment.getContext()).release();
        PlayerNotification.getInstance(homeFeedFragment.getContext()).cancelNotification();

        homeFeedFragment.loggedPref.edit().putBoolean(HomeFeedFragment.LOGGED_KEY, false).apply();
        OneSignal.logoutEmail();
        OneSignal.removeExternalUserId();
        Intent intent = new Intent(homeFeedFragment.getActivity(), LoginActivity.class);
        homeFeedFragment.startActivity(intent);
        // finish() removes the current activity, so Back from the login screen does not return to
        // it.
        homeFeedFragment.getActivity().finish();


    }
}
