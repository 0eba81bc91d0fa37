package app.premium.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dev.cccmaster.R;

/**
 * Handles the free option by following the artist instead of subscribing.
 */
public class FollowClickListener implements View.OnClickListener {
    public final SubscribeClickListener subscribeListener;

    public FollowClickListener(SubscribeClickListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    @Override
    public void onClick(View v) {
        subscribeListener.fragment.prefs = subscribeListener.fragment.getActivity().getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = subscribeListener.fragment.prefs.edit();
        subscribeListener.fragment.followButton.setBackgroundResource(R.drawable.premium_custom_button);
        subscribeListener.fragment.followButton.setTextColor(subscribeListener.fragment.getResources().getColor(R.color.colorWhite));
        subscribeListener.fragment.followButton.setText(subscribeListener.fragment.getResources().getString(R.string.followtt_txt));
        editor.putBoolean("isFollowed", true);
        // The saved flag and button look change before the server call, so they stay set even if
        // it fails.
        editor.commit();
        subscribeListener.fragment.dialog.dismiss();
        boolean isFollowed = subscribeListener.fragment.apiService.a("Bearer " + subscribeListener.fragment.token, subscribeListener.fragment.artistId) != null;
        // followed becomes true only on a non-null response.
        if (isFollowed) {
            subscribeListener.fragment.followed = true;
        }
    }
}
