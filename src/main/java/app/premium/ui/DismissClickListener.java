package app.premium.ui;

import android.view.View;

/**
 * Closes the fragment's paymentDialog, which PaymentClickListener must have set beforehand.
 */
public class DismissClickListener implements View.OnClickListener {
    public final PaymentClickListener this$1 ;
    public DismissClickListener(PaymentClickListener this$1) {
        this.this$1 = this$1 ;
    }
    @Override
    public void onClick(View v) { this$1.this$0.paymentDialog.dismiss(); }
}
