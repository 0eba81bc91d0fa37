/*
 * Closes whichever payment dialog opened it. Each constructor sets one of three owner fields, and
 * onClick checks them in order, dismissing the dialog held by the first non-null owner.
 */
package app.premium.ui;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public PaymentClickListener this$1 ;
    public SubscribeClickListener subscribeListener;
    public PaymentToastClickListener paymentToastClickListener;
    public DismissClickListener(PaymentClickListener this$1) {
        this.this$1 = this$1 ;
    }

    public DismissClickListener(SubscribeClickListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    public DismissClickListener(PaymentToastClickListener listener) {
        paymentToastClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this$1 != null) {
            this$1.this$0.paymentDialog.dismiss();
        } else if (subscribeListener != null) {
            subscribeListener.fragment.dialog.dismiss();
        } else {
            // This branch is reached when neither other owner is set. It uses
            // paymentToastClickListener without a null check, so that field must have been set by
            // the third constructor.
            HomeFragment.getPaymentDialog(paymentToastClickListener.homeFragment).dismiss();
        }
    }
}
