package app.premium.ui;

import android.view.View;

/**
 * Détermine l'action lorsque l'on isite le bouton que annule le dialogue.
 */
class CancelClickListener implements View.OnClickListener {

    final private PaymentDialogListener paymentListener;

    CancelClickListener(PaymentDialogListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    @Override
    public void onClick(View v) {
        // Only closes the dialog. No preference or subscription state is touched.
        paymentListener.fragment.dialog.dismiss();
    }
}
