package app.premium.ui;

import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Gère la réponse aux informations d'un abonnement.
 */
class SkuDetailsListener implements SkuDetailsResponseListener {
    private final PricedClickListener pricedListener;

    SkuDetailsListener(PricedClickListener pricedListener) {
        this.pricedListener = pricedListener;
    }

    /**
     * Products are examined only when getResponseCode() returns 0 and a list is present.
     * Otherwise the reply is just logged.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        Log.e("priced on click", "onSkuDetailsResponse");
        Log.e("priced on click", billingResult.getResponseCode()+"");
        Log.e("priced on click",billingResult.getDebugMessage()+"" );
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            Log.e("priced on click", "sku size "+ skuDetailsList.size());
            Log.e("priced on click", skuDetailsList.get(0).getSku());
            for (SkuDetails skuDetails : skuDetailsList) {
                String sku = skuDetails.getSku();
                skuDetails.getPrice();
                // Only the "sub60" entry starts a purchase and other entries are ignored. If the
                // list held it twice, the flow would be launched twice.
                if ("sub60".equals(sku)) {
                    Log.e("priced on click", "sku is sub60");
                    // The flow parameters are built from the matched details object, so the
                    // purchase refers to exactly that entry.
                    BillingFlowParams billingFlowParams = BillingFlowParams
                            .newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();

                    // Launch the billing flow
                    BillingResult launchResult = PremiumFragment3.billingClient(pricedListener.paymentListener.fragment).launchBillingFlow(pricedListener.paymentListener.fragment.getActivity(), billingFlowParams);
                    Log.e("on price clicked", launchResult.getResponseCode() + "");
                }
            }
        }
        else{
            Log.e("priced on click", "wrong sku");
        }
    }
}
