package app.premium.ui;

import android.view.View;

public class DismissClickListener implements View.OnClickListener{

    final PaymentClickListener paymentListener;

    public DismissClickListener(PaymentClickListener paymentListener){

        this.paymentListener = paymentListener;

    }

    @Override
    public void onClick(View v) {

        // Closes the dialog stored on the fragment. Nothing else changes.
        paymentListener.fragment.dialog.dismiss();
    }
}
