package app.premium.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dev.cccmaster.R;

public class FollowClickListener implements  View.OnClickListener {
    public final  PaymentClickListener this$1 ;
    public FollowClickListener(PaymentClickListener this$1) {
        this.this$1 = this$1 ;
    }
    @Override
    public void  onClick(View v) {
        SubscribeFragment this$0 = this$1.this$0 ;
        this$0.artistPreferences = this$0.getActivity().getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this$1.this$0.artistPreferences.edit();
        this$1.this$0.followButton.setBackgroundResource(R.drawable.premium_custom_button);
        this$0.followButton.setTextColor(this$0.getResources().getColor(R.color.colorWhite));
        this$0.followButton.setText(this$0.getResources().getString(R.string.followtt_txt));
        // The follow state is saved and the button restyled before the API call. They stay that
        // way whatever the call returns.
        editor.putBoolean("isFollowed", true);
        editor.commit();
        this$1.this$0.paymentDialog.dismiss();
        // Only the in-memory isFollowed flag depends on a non-null result from followArtist.
        if (this$1.this$0.apiService.followArtist("Bearer "+this$1.this$0.accessToken, Integer.valueOf(this$1.this$0.artistId)) != null ) {
            this$1.this$0.isFollowed = true ;
        }
    }
}
