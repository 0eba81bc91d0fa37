/*
 * Builds and shows the full-screen subscription dialog for a PremiumPublicationFragment. The
 * dialog is kept in fragment.dialog, and each child listener receives this object so it can reach
 * the same fragment. fragment.priceText decides both the price line and whether the priced button
 * starts a purchase or goes to an error handler. fragment.hideFree decides whether the free option
 * stays usable.
 */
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

public class SubscribeClickListener implements View.OnClickListener {
    public final PremiumPublicationFragment fragment;

    public SubscribeClickListener(PremiumPublicationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder mBuilder2 = new AlertDialog.Builder(fragment.getActivity());
        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        final View mView = inflater.inflate(R.layout.payment_custom_toast, null);
        mBuilder2.setView(mView);

        TextView price = mView.findViewById(R.id.textView21);
        if (fragment.priceText != null) {
            // For example, a priceText of "29,99 €" shows "29,99 € par an"; with no price the
            // layout's own text stays.
            price.setText(fragment.priceText+" par an");
        }

        // The new dialog replaces any earlier reference held by the fragment.
        fragment.dialog = mBuilder2.create();
        fragment.dialog.show();
        fragment.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Button cancel = mView.findViewById(R.id.cancel_button);
        Button priced = mView.findViewById(R.id.priced_button);
        Button free = mView.findViewById(R.id.free_button);
        TextView coupon = mView.findViewById(R.id.coupon_textView);
        CardView free_card = mView.findViewById(R.id.free_cardView);
        TextView stroke_amount = mView.findViewById(R.id.stroke_textView);
        // OR-ing the flag keeps the paint flags the view already has and only adds the
        // strike-through.
        stroke_amount.setPaintFlags(stroke_amount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView cnd = mView.findViewById(R.id.cnd_textView);
        TextView polit = mView.findViewById(R.id.polit_textView);
        cnd.setPaintFlags(cnd.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        polit.setPaintFlags(polit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cnd.setOnClickListener(new CndClickListener(this));
        polit.setOnClickListener(new PolicyClickListener(this));
        coupon.setOnClickListener(new CouponClickListener(this));
        // A missing price also changes the priced button's handler to ErrorPaymentClickListener.
        if (fragment.priceText == null) priced.setOnClickListener(new ErrorPaymentClickListener(this));
        else {
            priced.setOnClickListener(new PricedClickListener(this));
        }

        if (fragment.hideFree) {
            // Shrink and hide the free option card
            ConstraintLayout.LayoutParams props = (ConstraintLayout.LayoutParams) free_card.getLayoutParams();
            // LayoutParams sizes are in pixels; INVISIBLE keeps the view in layout, so the card
            // still takes a 20 by 1 pixel box rather than its normal size.
            props.height = 1;
            props.width = 20;
            free_card.setLayoutParams(props);
            free_card.setVisibility(View.INVISIBLE);
        } else {
            // The free button gets a listener only here, so when the card is hidden it stays
            // without one.
            free.setOnClickListener(new FollowClickListener(this));
        }
        // The cancel button is wired whatever the price and free option settings are.
        cancel.setOnClickListener(new DismissClickListener(this));
    }
}
