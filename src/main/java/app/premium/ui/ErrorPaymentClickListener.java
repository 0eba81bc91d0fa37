package app.premium.ui;

import android.view.View;
import android.widget.Toast;

import com.dev.cccmaster.R;

/**
 * Détermine le comportent du boutton lorsque le prix de l'abonnement payant n'est pas
 * disponible : un message d'erreur est affiché.
 */
class ErrorPaymentClickListener implements View.OnClickListener {

    final private View.OnClickListener paymentListener;

    ErrorPaymentClickListener(View.OnClickListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    @Override
    public void onClick(View v) {
        // Only informs the user. The payment dialog stays open and no billing request is made.
        Toast.makeText(v.getContext(), v.getResources().getString(R.string.error_payment), Toast.LENGTH_SHORT).show();
    }
}
