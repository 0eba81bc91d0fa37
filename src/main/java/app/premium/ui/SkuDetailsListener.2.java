package app.premium.ui;

import android.util.Log;

import c.a.a.c.g_2;
import c.a.a.c.h_2;
import c.a.a.c.q;
import c.a.a.c.s;

import java.util.List;

/**
 * Gère la réponse aux informations d'un abonnement.
 */
class SkuDetailsListener implements s {
    private final PricedClickListener pricedListener;

    SkuDetailsListener(PricedClickListener pricedListener) {
        this.pricedListener = pricedListener;
    }

    /**
     * Products are examined only when b() returns 0 and a list is present. Otherwise the reply is
     * just logged.
     */
    @Override
    public void a(h_2 billingResult, List<q> skuDetailsList) {
        Log.e("priced on click", "onSkuDetailsResponse");
        Log.e("priced on click", billingResult.b()+"");
        Log.e("priced on click",billingResult.a()+"" );
        if (billingResult.b() == 0 && skuDetailsList != null) {
            Log.e("priced on click", "sku size "+ skuDetailsList.size());
            Log.e("priced on click", skuDetailsList.get(0).n());
            for (q skuDetails : skuDetailsList) {
                String sku = skuDetails.n();
                skuDetails.k();
                // Only the "sub60" entry starts a purchase and other entries are ignored. If the
                // list held it twice, the flow would be launched twice.
                if ("sub60".equals(sku)) {
                    Log.e("priced on click", "sku is sub60");
                    // The flow parameters are built from the matched details object, so the
                    // purchase refers to exactly that entry.
                    g_2 billingFlowParams = g_2
                            .l()
                            .a(skuDetails)
                            .a();

                    // Launch the billing flow
                    h_2 launchResult = PremiumFragment3.billingClient(pricedListener.paymentListener.fragment).a(pricedListener.paymentListener.fragment.getActivity(), billingFlowParams);
                    Log.e("on price clicked", launchResult.b() + "");
                }
            }
        }
        else{
            Log.e("priced on click", "wrong sku");
        }
    }
}
