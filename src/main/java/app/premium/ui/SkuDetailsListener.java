package app.premium.ui;

import android.util.Log;

import c.a.a.c.g_2;
import c.a.a.c.h_2;
import c.a.a.c.q;
import c.a.a.c.s;

import java.util.List;

/**
 * Receives the "sub60" query answer from QuerySkuClickListener and reaches the fragment through
 * that listener's chain to launch the purchase.
 */
public class SkuDetailsListener implements s {

    public final QuerySkuClickListener querySkuClickListener;

    public SkuDetailsListener(QuerySkuClickListener listener)
    {
        querySkuClickListener = listener;
    }
    @Override
    public void a(h_2 billingResult, List<q> skuDetailsList) {
        Log.e("priced on click", "onSkuDetailsResponse");
        Log.e("priced on click",""+billingResult.b());
        Log.e("priced on click",""+billingResult.a());
        // Process the result.
        if (billingResult.b() == 0 && skuDetailsList != null) {
            Log.e("priced on click", "sku size " + skuDetailsList.size());
            if (!skuDetailsList.isEmpty()) {
                Log.e("priced on click", skuDetailsList.get(0).n());
            }
            for (q skuDetails : skuDetailsList) {
                String sku = skuDetails.n();
                skuDetails.k();
                // Only "sub60" launches a flow. Other ids are skipped without a log, and a
                // repeated "sub60" entry would launch twice.
                if ("sub60".equals(sku)) {
                    Log.e("priced on click", "sku is sub60");
                    g_2 flowParams = g_2.l()
                            .a(skuDetails)
                            .a();
                    int responseCode = HomeFragment.getBillingClient(querySkuClickListener.paymentToastClickListener.homeFragment).a(querySkuClickListener.paymentToastClickListener.homeFragment.getActivity(), flowParams).b();
                    Log.e("on price clicked", "" + responseCode);
                }
            }

        }else {
            Log.e("priced on click","wrong sku");
        }
    }

}
