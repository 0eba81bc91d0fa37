/*
 * Opens a coupon entry dialog, whichever payment listener created it. Each constructor keeps only
 * the fragment whose context and resources build the dialogs, and only the PaymentDialogListener
 * constructor keeps that listener. onClick builds the entry dialog and a progress dialog, then
 * passes both and the text field to CouponDialogShowListener.
 */
package app.premium.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dev.cccmaster.R;

/**
 * Détermine le comportement du bouton Coupon
 */
class CouponClickListener implements View.OnClickListener {

    /**
     * Null for every constructor except the PaymentDialogListener one, so any reader must allow
     * for null.
     */
    final PaymentDialogListener paymentListener;
    final Fragment fragment;

    CouponClickListener(PaymentDialogListener paymentListener) {
        this.paymentListener = paymentListener;
        fragment = paymentListener.fragment;
    }

    CouponClickListener(PaymentClickListener listener) {
        paymentListener = null;
        fragment = listener.this$0;
    }

    CouponClickListener(PaymentToastClickListener listener) {
        paymentListener = null;
        fragment = listener.homeFragment;
    }

    CouponClickListener(SubscribeClickListener listener) {
        paymentListener = null;
        fragment = listener.fragment;
    }

    @Override
    public void onClick(View v) {
        //Définition de la vue qui contiendra le champ d'entré du coupon
        final EditText edittext = new EditText(fragment.getContext());

        // The null listener gives "Valider" no action from the builder itself.
        final AlertDialog codePromoDialog = new AlertDialog.Builder(fragment.getContext())
                .setMessage(fragment.getResources().getString(R.string.codeprom))
                .setCancelable(true)
                .setView(edittext)
                .setPositiveButton("Valider", null)
                .create();

        // Built but not shown here; it is only handed to the show listener.
        final AlertDialog chargDialog = new AlertDialog.Builder(fragment.getContext())
                .setCancelable(true)
                .setMessage("")
                .setView(new ProgressBar(fragment.getContext()))
                .setPositiveButton(" ", null)
                .create();

        // Attached before show() so it is in place when the dialog first appears.
        codePromoDialog.setOnShowListener(new CouponDialogShowListener(this, codePromoDialog, chargDialog, edittext));

        codePromoDialog.show();
    }
}
