/*
 * Checks the store's answer to a "sub60" details query and, for each matching entry, launches the
 * purchase flow. The billing client comes from whichever fragment started the query. The
 * constructor used sets one of the two listener fields, and launch picks the fragment from that
 * field.
 */
package app.premium.ui;

import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Receives the "sub60" query answer from QuerySkuClickListener or PricedClickListener and reaches the fragment through
 * that listener's chain to launch the purchase.
 */
public class SkuDetailsListener implements SkuDetailsResponseListener {

    /**
     * Set only by the QuerySkuClickListener constructor; null means the query came through
     * pricedListener.
     */
    public QuerySkuClickListener querySkuClickListener;
    /**
     * Set only by the PricedClickListener constructor; launch then goes through its
     * paymentListener or, when that is null, its paymentClickListener.
     */
    private PricedClickListener pricedListener;

    public SkuDetailsListener(QuerySkuClickListener listener)
    {
        querySkuClickListener = listener;
    }

    SkuDetailsListener(PricedClickListener pricedListener) {
        this.pricedListener = pricedListener;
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
                // Only entries whose SKU equals "sub60" are launched; two such entries would start
                // the flow twice.
                if ("sub60".equals(sku)) {
                    Log.e("priced on click", "sku is sub60");
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    // The launch result's code is logged and not otherwise acted on here.
                    int responseCode = launch(flowParams).getResponseCode();
                    Log.e("on price clicked", "" + responseCode);
                }
            }

        }else {
            Log.e("priced on click","wrong sku");
        }
    }

    /**
     * Launches the billing flow on the client of the fragment whose dialog started the query.
     */
    private BillingResult launch(BillingFlowParams flowParams) {
        // The query-click path is checked first; otherwise pricedListener must be non-null, and
        // its paymentListener selects PremiumFragment before the SubscribeFragment fallback.
        if (querySkuClickListener != null) {
            return HomeFragment.getBillingClient(querySkuClickListener.paymentToastClickListener.homeFragment).launchBillingFlow(querySkuClickListener.paymentToastClickListener.homeFragment.getActivity(), flowParams);
        }
        if (pricedListener.paymentListener != null) {
            return PremiumFragment.billingClient(pricedListener.paymentListener.fragment).launchBillingFlow(pricedListener.paymentListener.fragment.getActivity(), flowParams);
        }
        // Reached only when paymentListener is null; uses the SubscribeFragment held in
        // paymentClickListener's this$0 field.
        SubscribeFragment fragment = pricedListener.paymentClickListener.this$0;
        return SubscribeFragment.billingClient(fragment).launchBillingFlow(fragment.getActivity(), flowParams);
    }
}
