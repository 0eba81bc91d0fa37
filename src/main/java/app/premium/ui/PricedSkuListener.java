/*
 * Handles the answer to a details query made for a SubscribeClickListener dialog and starts the
 * purchase of the matching subscription. It reads clickListener.subscribeListener, which is set
 * only when PricedClickListener was built from a SubscribeClickListener, the only path that
 * creates this listener.
 */
package app.premium.ui;

import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class PricedSkuListener implements SkuDetailsResponseListener {
    public final PricedClickListener clickListener;

    public PricedSkuListener(PricedClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        Log.e("priced on click", "onSkuDetailsResponse");
        Log.e("priced on click", billingResult.getResponseCode() + "");
        Log.e("priced on click", billingResult.getDebugMessage() + "");
        // Code 0 is the billing library's OK value; any other code, or a null list, falls to the
        // single "wrong sku" log.
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            Log.e("priced on click", "sku size " + skuDetailsList.size());
            if (!skuDetailsList.isEmpty()) {
                Log.e("priced on click", skuDetailsList.get(0).getSku());
            }
            // Only entries whose id is "sub60" start a flow; any other id in the list is skipped.
            for (SkuDetails skuDetails : skuDetailsList) {
                String id = skuDetails.getSku();
                skuDetails.getPrice();
                if ("sub60".equals(id)) {
                    Log.e("priced on click", "sku is sub60");
                    BillingFlowParams flowParams = BillingFlowParams
                            .newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    // The flow runs on the fragment's current activity, and its result code is
                    // only logged, not acted on.
                    BillingResult responseCode = PremiumPublicationFragment.billingClient(clickListener.subscribeListener.fragment).launchBillingFlow(clickListener.subscribeListener.fragment.getActivity(), flowParams);
                    Log.e("on price clicked", responseCode.getResponseCode() + "");
                }
            }
        } else {
            Log.e("priced on click", "wrong sku");
        }

    }
}
