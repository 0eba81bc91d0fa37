package app.premium.ui;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Réagis au clic sur l'option d'abonnement payant.
 */
class PricedClickListener implements View.OnClickListener {

    final PaymentDialogListener paymentListener;

    PricedClickListener(PaymentDialogListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    /**
     * Asks for the single "sub60" item of type "subs". The purchase starts later in
     * SkuDetailsListener, when the reply arrives.
     */
    @Override
    public void onClick(View v) {
        Log.e("priced on click", "clicked");
        List<String> skuList = new ArrayList<>();
        skuList.add("sub60");
        SkuDetailsParams.Builder paramsSubs = SkuDetailsParams.newBuilder();
        paramsSubs.setSkusList(skuList).setType("subs");
        Log.e("priced on click", "billing.querySkuDetailsAsync");
        PremiumFragment3.billingClient(paymentListener.fragment).querySkuDetailsAsync(paramsSubs.build(), new SkuDetailsListener(this));
    }
}
