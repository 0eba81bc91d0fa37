package app.premium.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dev.cccmaster.R;

/**
 * Marks the artist followed locally, closes the dialog, then calls the follow API.
 */
public class FollowConfirmListener implements View.OnClickListener {

    public final PaymentDialogListener listener;

    public FollowConfirmListener(PaymentDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {


        listener.fragment.prefs = listener.fragment.getActivity().getSharedPreferences(
                "MY_ARTIST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editPref = listener.fragment.prefs.edit();

        listener.fragment.followButton.setBackgroundResource(R.drawable.premium_custom_button);
        listener.fragment.followButton.setTextColor(listener.fragment.getResources().getColor(R.color.colorWhite));
        listener.fragment.followButton.setText(listener.fragment.getResources().getString(R.string.followtt_txt));
        editPref.putBoolean("isFollowed", true);
        // commit() writes synchronously, so the flag is stored before the API call.
        editPref.commit();
        listener.fragment.dialog.dismiss();
        // The saved flag and button change stand even if this call returns null.
        if (listener.fragment.followArtist( "Bearer " + listener.fragment.token,listener.fragment.artistId) != null) {
            listener.fragment.followed = true;
        }
    }
}
