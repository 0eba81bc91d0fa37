package app.premium.ui;

import android.view.View;

/**
 * Needs the dialog already stored by PaymentToastClickListener. Otherwise there is nothing to
 * dismiss.
 */
public class DismissClickListener implements View.OnClickListener {

	public final PaymentToastClickListener paymentToastClickListener;

	public DismissClickListener(PaymentToastClickListener listener) {
		paymentToastClickListener = listener;
	}
	
	@Override
	public void onClick(View v) {
		HomeFragment.getPaymentDialog(paymentToastClickListener.homeFragment).dismiss();
	}
	
}
