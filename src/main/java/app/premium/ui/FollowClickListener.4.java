package app.premium.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dev.cccmaster.R;

public class FollowClickListener implements View.OnClickListener{

    final PaymentClickListener paymentListener;

    public FollowClickListener(PaymentClickListener paymentListener){

        this.paymentListener = paymentListener;

    }

    @Override
    public void onClick(View v) {

        // Reads the "MY_ARTIST" preferences file into the fragment for later use.
        paymentListener.fragment.preferences = paymentListener.fragment.getActivity().getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = paymentListener.fragment.preferences.edit();

        paymentListener.fragment.followButton.setBackgroundResource(R.drawable.premium_custom_button);

        paymentListener.fragment.followButton.setTextColor(paymentListener.fragment.getResources().getColor(R.color.colorWhite));

        paymentListener.fragment.followButton.setText(paymentListener.fragment.getResources().getString(R.string.followtt_txt));

        // The button and the stored flag change whether or not the follow call below succeeds.
        editor.putBoolean("isFollowed", true);
        // commit() writes synchronously, so the flag is saved before the dialog closes.
        editor.commit();
        paymentListener.fragment.dialog.dismiss();

        Object follow = paymentListener.fragment.api.follow("Bearer " + paymentListener.fragment.authToken, Integer.valueOf(paymentListener.fragment.itemId));

        if (follow != null){

            // Set only when follow returns non-null.
            paymentListener.fragment.followed = true;
        }

    }
}
