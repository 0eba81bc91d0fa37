package app.premium.ui;

import android.util.Log;

import c.a.a.c.g_2;
import c.a.a.c.h_2;
import c.a.a.c.q;
import c.a.a.c.s;

import java.util.List;

public class PricedSkuListener implements s {
    public final PricedClickListener clickListener;

    public PricedSkuListener(PricedClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(h_2 billingResult, List<q> skuDetailsList) {
        Log.e("priced on click", "onSkuDetailsResponse");
        Log.e("priced on click", billingResult.b() + "");
        Log.e("priced on click", billingResult.a() + "");
        // A response code other than 0, or a null list, only logs "wrong sku". An empty list
        // passes this check, but then nothing happens.
        if (billingResult.b() == 0 && skuDetailsList != null) {
            Log.e("priced on click", "sku size " + skuDetailsList.size());
            if (!skuDetailsList.isEmpty()) {
                Log.e("priced on click", skuDetailsList.get(0).n());
            }
            for (q skuDetails : skuDetailsList) {
                String id = skuDetails.n();
                skuDetails.k();
                // Only the "sub60" entry starts the purchase flow, in the fragment's activity. The
                // returned code is only logged.
                if ("sub60".equals(id)) {
                    Log.e("priced on click", "sku is sub60");
                    g_2 flowParams = g_2
                            .l()
                            .a(skuDetails)
                            .a();
                    h_2 responseCode = PremiumFragment2.billingClient(clickListener.subscribeListener.fragment).a(clickListener.subscribeListener.fragment.getActivity(), flowParams);
                    Log.e("on price clicked", responseCode.b() + "");
                }
            }
        } else {
            Log.e("priced on click", "wrong sku");
        }

    }
}
