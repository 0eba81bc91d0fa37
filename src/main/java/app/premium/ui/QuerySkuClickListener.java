/*
 * Starts an asynchronous store query for the "sub60" subscription when the priced button is
 * clicked. It uses the billing client of the fragment reached through the stored
 * PaymentToastClickListener. SkuDetailsListener receives the answer and launches the purchase.
 */
package app.premium.ui;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

public class QuerySkuClickListener implements View.OnClickListener {

    public final PaymentToastClickListener paymentToastClickListener;

    public QuerySkuClickListener(PaymentToastClickListener listener)
    {
        paymentToastClickListener = listener;
    }
    @Override
    public void onClick(View v) {
        Log.e("priced on click","clicked");
        // Query the details of the "sub60" subscription.
        List<String> skuList = new ArrayList<> ();
        skuList.add("sub60");
        SkuDetailsParams.Builder params =
                SkuDetailsParams.newBuilder();
        // Type "subs" asks for subscription details rather than one-time products; the list holds
        // this single SKU.
        params.setSkusList(skuList).setType("subs");
        Log.e("priced on click","billing.querySkuDetailsAsync");
        HomeFragment.getBillingClient(paymentToastClickListener.homeFragment).querySkuDetailsAsync(params.build(),new SkuDetailsListener(this));

    }
}
