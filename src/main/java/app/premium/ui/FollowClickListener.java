/*
 * Runs the free follow action from one of three payment dialogs. The constructor used decides
 * which owner field is set, and onClick takes the first non-null one in the order
 * PaymentClickListener, SubscribeClickListener, PaymentToastClickListener. Each branch closes that
 * owner's dialog and sends a follow request with a "Bearer "-prefixed token and the artist id. It
 * then observes the result with the owning fragment as lifecycle owner. On a non-null answer it
 * restyles the fragment's follow button, stores isFollowed in the MY_ARTIST preferences and sets
 * the fragment's own followed flag.
 */
package app.premium.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dev.cccmaster.R;

/**
 * Handles the free option by following the artist instead of subscribing. Set on the free button
 * only when the free option is not hidden.
 */
public class FollowClickListener implements  View.OnClickListener {
    /**
     * Only one of these three owner fields is set, by whichever constructor ran, and onClick
     * chooses its branch from them.
     */
    public PaymentClickListener this$1 ;
    public SubscribeClickListener subscribeListener;
    public PaymentToastClickListener paymentToastClickListener;
    public FollowClickListener(PaymentClickListener this$1) {
        this.this$1 = this$1 ;
    }

    public FollowClickListener(SubscribeClickListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    public FollowClickListener(PaymentToastClickListener listener)
    {
        paymentToastClickListener = listener;
    }
    @Override
    public void  onClick(View v) {
        // In each branch the dialog closes at once; the saved flag, the followed style and the
        // in-memory flag wait for the server's answer, so a refused or failed follow leaves them
        // as they were.
        if (this$1 != null) {
            // This is a local alias for the SubscribeFragment. The callback mixes it with the
            // longer this$1.this$0 path, and both refer to the same object.
            SubscribeFragment this$0 = this$1.this$0 ;
            this$1.this$0.paymentDialog.dismiss();
            // artistId is boxed with Integer.valueOf before the call. Binding the observer to
            // this$0 means results stop arriving once that fragment is destroyed.
            this$1.this$0.followArtist("Bearer "+this$1.this$0.accessToken, Integer.valueOf(this$1.this$0.artistId)).observe(this$0, answer -> {
                if (answer == null) {
                    return;
                }
                // The preferences are fetched again inside the callback and kept on the fragment.
                // getActivity() must still return an activity when the answer arrives.
                this$0.artistPreferences = this$0.getActivity().getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = this$1.this$0.artistPreferences.edit();
                this$1.this$0.followButton.setBackgroundResource(R.drawable.premium_custom_button);
                this$0.followButton.setTextColor(this$0.getResources().getColor(R.color.colorWhite));
                this$0.followButton.setText(this$0.getResources().getString(R.string.followtt_txt));
                editor.putBoolean("isFollowed", true);
                // The flag is saved before the in-memory isFollowed is set on the next line, so
                // both agree once the callback ends.
                editor.commit();
                this$1.this$0.isFollowed = true ;
            });
        } else if (subscribeListener != null) {
            subscribeListener.fragment.dialog.dismiss();
            // This branch goes through apiService.readValue and passes artistId without boxing.
            // The fragment itself is the lifecycle owner.
            subscribeListener.fragment.apiService.readValue("Bearer " + subscribeListener.fragment.token, subscribeListener.fragment.artistId).observe(subscribeListener.fragment, answer -> {
                // followed, the saved flag and the style change only on a non-null answer.
                if (answer == null) {
                    return;
                }
                // The steps match the first branch, but the preferences field is prefs and the
                // in-memory flag is followed.
                subscribeListener.fragment.prefs = subscribeListener.fragment.getActivity().getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = subscribeListener.fragment.prefs.edit();
                subscribeListener.fragment.followButton.setBackgroundResource(R.drawable.premium_custom_button);
                subscribeListener.fragment.followButton.setTextColor(subscribeListener.fragment.getResources().getColor(R.color.colorWhite));
                subscribeListener.fragment.followButton.setText(subscribeListener.fragment.getResources().getString(R.string.followtt_txt));
                editor.putBoolean("isFollowed", true);
                editor.commit();
                subscribeListener.fragment.followed = true;
            });
        } else {
            // The dialog closes before the follow call runs.
            HomeFragment.getPaymentDialog(paymentToastClickListener.homeFragment).dismiss();
            // The request matches the second branch but goes through artistService, with artistId
            // boxed and HomeFragment as the lifecycle owner.
            paymentToastClickListener.homeFragment.artistService.readValue("Bearer "+paymentToastClickListener.homeFragment.token,Integer.valueOf(paymentToastClickListener.homeFragment.artistId)).observe(paymentToastClickListener.homeFragment, answer -> {
                if (answer == null) {
                    return;
                }
                paymentToastClickListener.homeFragment.artistPrefs = paymentToastClickListener.homeFragment.getActivity().getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = paymentToastClickListener.homeFragment.artistPrefs.edit();
                paymentToastClickListener.homeFragment.followButton.setBackgroundResource(R.drawable.premium_custom_button);
                paymentToastClickListener.homeFragment.followButton.setTextColor(paymentToastClickListener.homeFragment.getResources().getColor(R.color.colorWhite));
                paymentToastClickListener.homeFragment.followButton.setText(paymentToastClickListener.homeFragment.getResources().getString(R.string.followtt_txt));
                // commit() writes synchronously.
                editor.putBoolean("isFollowed",true);
                editor.commit();
                // Setting the flag last means it only changes after the button style and the saved
                // preference are both updated.
                paymentToastClickListener.homeFragment.followed=true;
            });
        }
    }
}
