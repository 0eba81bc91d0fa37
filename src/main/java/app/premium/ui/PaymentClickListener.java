/*
 * Builds and shows the full-screen subscription payment dialog for a SubscribeFragment and wires
 * its controls. The dialog is stored on the fragment as paymentDialog before any child listener is
 * attached, because DismissClickListener and FollowClickListener later close it through that
 * field. Each child listener receives this object and reaches the fragment through its this$0
 * field.
 */
package app.premium.ui;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AlertDialog;

import com.dev.cccmaster.R;

public class PaymentClickListener implements  View.OnClickListener{
    public final SubscribeFragment this$0 ;
    public PaymentClickListener(SubscribeFragment this$0) {
        this.this$0 = this$0 ;
    }
    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this$0.getActivity());
        LayoutInflater inflater = this$0.getActivity().getLayoutInflater() ;
        View dialogView = inflater.inflate(R.layout.payment_custom_toast , null);
        final TextView price_tit = dialogView.findViewById(R.id.textView21);
        if (this$0.yearlyPrice != null) {
            // For example, a yearlyPrice of "9,99 €" gives the title "9,99 € par an".
            price_tit.setText(this$0.yearlyPrice+" par an");
        }
        else {
            // Without a yearly price the title is blanked rather than left at the layout's default
            // text.
            price_tit.setText("");
        }
        builder.setView(dialogView);
        this$0.paymentDialog = builder.create();
        this$0.paymentDialog.show();
        // The window is resized after show(), and both dimensions are MATCH_PARENT so the dialog
        // fills the screen.
        this$0.paymentDialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.MATCH_PARENT);
        final Button cancel_btn = dialogView.findViewById(R.id.cancel_button);
        final Button pricebutton = dialogView.findViewById(R.id.priced_button);
        final Button free_btn = dialogView.findViewById(R.id.free_button);
        final TextView coupon = dialogView.findViewById(R.id.coupon_textView);
        final CardView free_cv = dialogView.findViewById(R.id.free_cardView);
        final TextView stroke = dialogView.findViewById(R.id.stroke_textView);
        // The strike-through flag is OR-ed onto the current paint flags so the other flags stay
        // set.
        stroke.setPaintFlags(stroke.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        final TextView cnd = dialogView.findViewById(R.id.cnd_textView);
        final TextView polit = dialogView.findViewById(R.id.polit_textView);
        // Underlining uses the same OR-ing so existing paint flags are kept.
        cnd.setPaintFlags(cnd.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        polit.setPaintFlags(polit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cnd.setOnClickListener(new CndClickListener(this));
        polit.setOnClickListener(new PolicyClickListener(this));
        coupon.setOnClickListener(new CouponClickListener(this));
        // Without a yearly price the button falls back to ErrorPaymentClickListener; with one it uses
        // PricedClickListener.
        if (this$0.yearlyPrice == null) {
            pricebutton.setOnClickListener(new ErrorPaymentClickListener(this));
        }
        else {
            pricebutton.setOnClickListener(new PricedClickListener(this));
        }
        if (this$0.hideFreeOption) {
            // Collapse the free option card instead of removing it from the layout
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) free_cv.getLayoutParams();
            // A 20 by 1 size plus INVISIBLE keeps the card in the constraint layout while hiding
            // it. In this case no click listener is attached to the free button.
            params.height = 1 ;
            params.width = 20 ;
            free_cv.setLayoutParams(params);
            free_cv.setVisibility(View.INVISIBLE);
        }
        else {
            free_btn.setOnClickListener(new FollowClickListener(this));
        }
        // Cancel always gets a DismissClickListener built from this object, so it closes the
        // paymentDialog stored above.
        cancel_btn.setOnClickListener(new DismissClickListener(this));
    }
}
