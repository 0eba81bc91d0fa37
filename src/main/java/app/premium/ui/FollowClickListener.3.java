package app.premium.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dev.cccmaster.R;

/**
 * Set on the free button only when freeHidden is false.
 */
public class FollowClickListener implements View.OnClickListener {

    public final PaymentToastClickListener paymentToastClickListener;

    public FollowClickListener(PaymentToastClickListener listener)
    {
        paymentToastClickListener = listener;
    }
    @Override
    public void onClick(View view) {
        paymentToastClickListener.homeFragment.artistPrefs = paymentToastClickListener.homeFragment.getActivity().getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = paymentToastClickListener.homeFragment.artistPrefs.edit();
        paymentToastClickListener.homeFragment.followButton.setBackgroundResource(R.drawable.premium_custom_button);
        paymentToastClickListener.homeFragment.followButton.setTextColor(paymentToastClickListener.homeFragment.getResources().getColor(R.color.colorWhite));
        paymentToastClickListener.homeFragment.followButton.setText(paymentToastClickListener.homeFragment.getResources().getString(R.string.followtt_txt));
        // isFollowed is stored as true before the status lookup below, so it stays true even when
        // that lookup returns null. commit() writes synchronously.
        editor.putBoolean("isFollowed",true);
        editor.commit();
        // The dialog closes before the status lookup runs.
        HomeFragment.getPaymentDialog(paymentToastClickListener.homeFragment).dismiss();
        if(paymentToastClickListener.homeFragment.artistService.getArtistStatus("Bearer "+paymentToastClickListener.homeFragment.token,Integer.valueOf(paymentToastClickListener.homeFragment.artistId)) != null)//is followed
        {
            // followed is only ever set to true here, never reset to false.
            paymentToastClickListener.homeFragment.followed=true;
        }
    }
}
