/*
 * Closes the payment dialog that the parent listener stored on its fragment when the cancel button
 * is clicked.
 */
package app.premium.ui;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    public final PaymentDialogListener listener;

    public DismissDialogListener(PaymentDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Relies on the parent's onClick having already created and stored this dialog.
        listener.fragment.dialog.dismiss();
    }
}
