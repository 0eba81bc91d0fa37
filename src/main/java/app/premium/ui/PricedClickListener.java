/*
 * Queries the billing client for subscription details when the priced option is clicked. Each
 * constructor sets exactly one of the three owner fields, and onClick uses that field to pick
 * whose fragment supplies the billing client and which response listener receives the answer.
 */
package app.premium.ui;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Réagis au clic sur l'option d'abonnement payant.
 * Asks for the single "sub60" product of type "subs". The result is handled in PricedSkuListener,
 * or in SkuDetailsListener for the PaymentDialogListener and PaymentClickListener dialogs.
 */
public class PricedClickListener implements View.OnClickListener {
    /**
     * Public because PricedSkuListener reads subscribeListener.fragment to launch the purchase
     * from the same fragment.
     */
    public SubscribeClickListener subscribeListener;
    PaymentDialogListener paymentListener;
    PaymentClickListener paymentClickListener;

    public PricedClickListener(SubscribeClickListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    PricedClickListener(PaymentDialogListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    PricedClickListener(PaymentClickListener paymentClickListener) {
        this.paymentClickListener = paymentClickListener;
    }

    @Override
    public void onClick(View v) {
        Log.e("priced on click", "clicked");
        List<String> skuList = new ArrayList<>();
        skuList.add("sub60");
        SkuDetailsParams.Builder para = SkuDetailsParams.newBuilder();
        para.setSkusList(skuList).setType("subs");
        Log.e("priced on click", "billing.querySkuDetailsAsync");
        // The checks run in a fixed order and the first non-null owner wins, so only one query is
        // sent per click.
        if (subscribeListener != null) {
            PremiumPublicationFragment.billingClient(subscribeListener.fragment).querySkuDetailsAsync(para.build(), new PricedSkuListener(this));
        } else if (paymentListener != null) {
            PremiumFragment.billingClient(paymentListener.fragment).querySkuDetailsAsync(para.build(), new SkuDetailsListener(this));
        } else {
            // Reached when neither of the other owners is set, so this object must have been built
            // with a PaymentClickListener.
            SubscribeFragment.billingClient(paymentClickListener.this$0).querySkuDetailsAsync(para.build(), new SkuDetailsListener(this));
        }
    }
}
