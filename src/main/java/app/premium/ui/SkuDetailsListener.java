package app.premium.ui;

import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Receives the "sub60" query answer from QuerySkuClickListener and reaches the fragment through
 * that listener's chain to launch the purchase.
 */
public class SkuDetailsListener implements SkuDetailsResponseListener {

    public final QuerySkuClickListener querySkuClickListener;

    public SkuDetailsListener(QuerySkuClickListener listener)
    {
        querySkuClickListener = listener;
    }
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        Log.e("priced on click", "onSkuDetailsResponse");
        Log.e("priced on click",""+billingResult.getResponseCode());
        Log.e("priced on click",""+billingResult.getDebugMessage());
        // Process the result.
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            Log.e("priced on click", "sku size " + skuDetailsList.size());
            if (!skuDetailsList.isEmpty()) {
                Log.e("priced on click", skuDetailsList.get(0).getSku());
            }
            for (SkuDetails skuDetails : skuDetailsList) {
                String sku = skuDetails.getSku();
                skuDetails.getPrice();
                // Only "sub60" launches a flow. Other ids are skipped without a log, and a
                // repeated "sub60" entry would launch twice.
                if ("sub60".equals(sku)) {
                    Log.e("priced on click", "sku is sub60");
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    int responseCode = HomeFragment.getBillingClient(querySkuClickListener.paymentToastClickListener.homeFragment).launchBillingFlow(querySkuClickListener.paymentToastClickListener.homeFragment.getActivity(), flowParams).getResponseCode();
                    Log.e("on price clicked", "" + responseCode);
                }
            }

        }else {
            Log.e("priced on click","wrong sku");
        }
    }

}
