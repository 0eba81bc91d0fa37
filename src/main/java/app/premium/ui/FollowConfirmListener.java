package app.premium.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dev.cccmaster.R;

/**
 * Closes the dialog and calls the follow API; once the server has followed the artist, marks it
 * followed locally.
 */
public class FollowConfirmListener implements View.OnClickListener {

    public final PaymentDialogListener listener;

    public FollowConfirmListener(PaymentDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {


        listener.fragment.dialog.dismiss();
        // The saved flag and the followed style wait for the server's answer, so a refused or
        // failed follow leaves both as they were.
        listener.fragment.followArtist( "Bearer " + listener.fragment.token,listener.fragment.artistId).observe(listener.fragment, answer -> {
            if (answer == null) {
                return;
            }
            listener.fragment.prefs = listener.fragment.getActivity().getSharedPreferences(
                    "MY_ARTIST", Context.MODE_PRIVATE);
            SharedPreferences.Editor editPref = listener.fragment.prefs.edit();

            listener.fragment.followButton.setBackgroundResource(R.drawable.premium_custom_button);
            listener.fragment.followButton.setTextColor(listener.fragment.getResources().getColor(R.color.colorWhite));
            listener.fragment.followButton.setText(listener.fragment.getResources().getString(R.string.followtt_txt));
            editPref.putBoolean("isFollowed", true);
            // commit() writes synchronously, so the flag is stored at once.
            editPref.commit();
            listener.fragment.followed = true;
        });
    }
}
