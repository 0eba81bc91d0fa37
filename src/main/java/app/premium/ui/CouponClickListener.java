package app.premium.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import b.b.b.c_2;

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

        final c_2 codePromoDialog = new c_2.a_2(paymentListener.fragment.getContext())
                .a(paymentListener.fragment.getResources().getString(R.string.codeprom))
                .a(true)
                .b(edittext)
                .c("Valider", null)
                .a();

        final c_2 chargDialog = new c_2.a_2(paymentListener.fragment.getContext())
                .a(true)
                .a("")
                .b(new ProgressBar(paymentListener.fragment.getContext()))
                .c(" ", null)
                .a();

        // The listener is attached before show() so that it also runs on this first display.
        codePromoDialog.setOnShowListener(new CouponDialogShowListener(this, codePromoDialog, chargDialog, edittext));

        codePromoDialog.show();
    }
}
