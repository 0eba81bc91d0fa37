package app.premium.ui;

import android.util.Log;
import android.view.View;

import c.a.a.c.r;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the single "sub60" product of type "subs". The result is handled in PricedSkuListener.
 */
public class PricedClickListener implements View.OnClickListener {
    public final SubscribeClickListener subscribeListener;

    public PricedClickListener(SubscribeClickListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    @Override
    public void onClick(View v) {
        Log.e("priced on click", "clicked");
        List<String> skuList = new ArrayList<>();
        skuList.add("sub60");
        r.a_2 para = r.c();
        para.a(skuList).a("subs");
        Log.e("priced on click", "billing.querySkuDetailsAsync");
        PremiumFragment2.billingClient(subscribeListener.fragment).a(para.a(), new PricedSkuListener(this));
    }
}
