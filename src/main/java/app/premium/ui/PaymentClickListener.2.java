package app.premium.ui;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AlertDialog;

import com.dev.cccmaster.R;

/**
 * Opens the payment dialog and wires its controls. Each child listener gets this instance so it
 * can reach the fragment.
 */
public class PaymentClickListener implements View.OnClickListener{

   final SubscriptionFragment fragment;

    public PaymentClickListener(SubscriptionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {


        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());


        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        final View view = inflater.inflate(R.layout.payment_custom_toast, null);
        builder.setView(view);

        TextView subscription = (TextView) view.findViewById(R.id.textView21);

        // With no price, the label keeps the text from the layout.
        if (fragment.price != null) {
            subscription.setText(fragment.price + " par an");
        }

        // Kept on the fragment so the follow and cancel listeners can dismiss this dialog.
        fragment.dialog = builder.create();
        fragment.dialog.show();


        // Sized after show() so full-screen applies to the shown window.
        fragment.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        final Button cancelButton = (Button) view.findViewById(R.id.cancel_button);

        final Button pricedButton = (Button) view.findViewById(R.id.priced_button);

        final Button freeButton = (Button) view.findViewById(R.id.free_button);

        TextView coupontextView = view.findViewById(R.id.coupon_textView);

        final CardView freeCardView = (CardView) view.findViewById(R.id.free_cardView);

        TextView strike = view.findViewById(R.id.stroke_textView);
        strike.setPaintFlags(strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        TextView conditonsTextview = (TextView) view.findViewById(R.id.cnd_textView);

        TextView politicTextview = (TextView) view.findViewById(R.id.polit_textView);

        conditonsTextview.setPaintFlags(conditonsTextview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        politicTextview.setPaintFlags(politicTextview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);



        conditonsTextview.setOnClickListener(new ConditionsClickListener(this));
        politicTextview.setOnClickListener(new PolicyClickListener(this));
        coupontextView.setOnClickListener(new CouponClickListener(this));



        // A null price routes to SubscribeClickListener, and a known one to
        // PricedSubscribeClickListener.
        if (fragment.price == null) {
            pricedButton.setOnClickListener(new SubscribeClickListener(this));
        }else {
            pricedButton.setOnClickListener(new PricedSubscribeClickListener(this));
        }

        // Once the trial is used, the free button gets no listener.
        if (fragment.freeTrialUsed){

            // Collapse and hide the free option card
            ConstraintLayout.LayoutParams lp_ = (ConstraintLayout.LayoutParams) freeCardView.getLayoutParams();
            // INVISIBLE alone still reserves the card's space, so its size is shrunk as well.
            lp_.height = 1;
            lp_.width = 20;
            freeCardView.setLayoutParams(lp_);
            freeCardView.setVisibility(View.INVISIBLE);

        }else {

            freeButton.setOnClickListener(new FollowClickListener(this));
        }


        cancelButton.setOnClickListener(new DismissClickListener(this));


    }
}
