/*
 * Builds and shows a full-window payment dialog when the attached view is clicked, filling it from
 * the fragment's price text and free-option flag. The dialog is stored on the fragment through
 * HomeFragment's static accessors and then read back through them to size and show it. Each link
 * or button in the inflated layout gets its own listener that holds this instance, so those
 * listeners reach the fragment through the public homeFragment field. Whether the priced button
 * starts a store query or an error path depends on priceText at the moment of the click.
 */
package app.premium.ui;

import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AlertDialog;

import com.dev.cccmaster.R;

public class PaymentToastClickListener implements View.OnClickListener {

	/**
	 * Supplies priceText, freeHidden, the activity and the stored dialog; the child listeners
	 * created in onClick read it through this field.
	 */
	public final HomeFragment homeFragment;

	public PaymentToastClickListener(HomeFragment fragment) {
		homeFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(homeFragment.getActivity());
		// Inflated with a null parent, so the root's own layout params are not applied; the window
		// layout set below decides the size.
		View sliderLayout = homeFragment.getActivity().getLayoutInflater().inflate(R.layout.payment_custom_toast, null);
		TextView pricingTextView = sliderLayout.findViewById(R.id.textView21);
		// With a price of "4,99 €" the label reads "4,99 € par an"; with no price it is emptied
		// rather than left at the layout's text.
		if (homeFragment.priceText != null) {
			pricingTextView.setText(homeFragment.priceText + " par an");
		} else {
			pricingTextView.setText("");
		}
		dialogBuilder.setView(sliderLayout);
		// Stored on the fragment so the same dialog is fetched back below and can be found later
		// through getPaymentDialog.
		HomeFragment.setPaymentDialog(homeFragment, dialogBuilder.create());
		// MATCH_PARENT for width and height, so the dialog fills the window.
		HomeFragment.getPaymentDialog(homeFragment).getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		HomeFragment.getPaymentDialog(homeFragment).show();
		Button cancelButton = sliderLayout.findViewById(R.id.cancel_button);
		Button pricedButton = sliderLayout.findViewById(R.id.priced_button);
		Button freeButton = sliderLayout.findViewById(R.id.free_button);
		TextView couponTextView = sliderLayout.findViewById(R.id.coupon_textView);
		CardView freeCardView = sliderLayout.findViewById(R.id.free_cardView);
		TextView strokeTextView = sliderLayout.findViewById(R.id.stroke_textView);
		// OR keeps the view's existing paint flags and only adds the strike-through; the two
		// underlines below work the same way.
		strokeTextView.setPaintFlags(strokeTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		TextView cndTextView = sliderLayout.findViewById(R.id.cnd_textView);
		TextView politTextView = sliderLayout.findViewById(R.id.polit_textView);
		cndTextView.setPaintFlags(cndTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		politTextView.setPaintFlags(politTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		cndTextView.setOnClickListener(new CndClickListener(PaymentToastClickListener.this));
		politTextView.setOnClickListener(new PolicyClickListener(this));
		couponTextView.setOnClickListener(new CouponClickListener(this));	
		// A null priceText sends the priced button to ErrorPaymentClickListener instead of the SKU
		// query.
		if(homeFragment.priceText == null) {
			pricedButton.setOnClickListener(new ErrorPaymentClickListener(this));	
		}else {
			pricedButton.setOnClickListener(new QuerySkuClickListener(this));
		}
		// When hidden, the card is shrunk to 20x1 px and made INVISIBLE rather than GONE, so it
		// still takes part in the constraint layout; the free button then gets no listener.
		if(homeFragment.freeHidden) {
			ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) freeCardView.getLayoutParams();
			params.height = 1;
			params.width = 20;
			freeCardView.setLayoutParams(params);	
			freeCardView.setVisibility(View.INVISIBLE);
		} else {
			freeButton.setOnClickListener(new FollowClickListener(this));
		}
		cancelButton.setOnClickListener(new DismissClickListener(PaymentToastClickListener.this));	
	}
}
