package app.premium.ui;

import android.util.Log;
import android.view.View;

import c.a.a.c.r;

import java.util.ArrayList;
import java.util.List;

/**
 * Set on the priced button only when priceText was non-null when the dialog opened. Each click
 * sends a new query for "sub60" with type "subs".
 */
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
        r.a_2 params =
                r.c();
        params.a(skuList).a("subs");
        Log.e("priced on click","billing.querySkuDetailsAsync");
        // The answer arrives later in SkuDetailsListener, not on return from this call.
        HomeFragment.getBillingClient(paymentToastClickListener.homeFragment).a(params.a(),new SkuDetailsListener(this));

    }
}
