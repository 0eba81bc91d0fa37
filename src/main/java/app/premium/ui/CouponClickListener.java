package app.premium.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.dev.cccmaster.R;

/**
 * Détermine le comportement du bouton Coupon
 */
class CouponClickListener implements View.OnClickListener {

    final PaymentDialogListener paymentListener;

    CouponClickListener(PaymentDialogListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    /**
     * Opens a coupon entry dialog around a new EditText. The second dialog, with a progress bar,
     * is not shown here and is only handed to the show listener.
     */
    @Override
    public void onClick(View v) {
        //Définition de la vue qui contiendra le champ d'entré du coupon
        final EditText edittext = new EditText(paymentListener.fragment.getContext());

        final AlertDialog codePromoDialog = new AlertDialog.Builder(paymentListener.fragment.getContext())
                .setMessage(paymentListener.fragment.getResources().getString(R.string.codeprom))
                .setCancelable(true)
                .setView(edittext)
                .setPositiveButton("Valider", null)
                .create();

        final AlertDialog chargDialog = new AlertDialog.Builder(paymentListener.fragment.getContext())
                .setCancelable(true)
                .setMessage("")
                .setView(new ProgressBar(paymentListener.fragment.getContext()))
                .setPositiveButton(" ", null)
                .create();

        // The listener is attached before show() so that it also runs on this first display.
        codePromoDialog.setOnShowListener(new CouponDialogShowListener(this, codePromoDialog, chargDialog, edittext));

        codePromoDialog.show();
    }
}
