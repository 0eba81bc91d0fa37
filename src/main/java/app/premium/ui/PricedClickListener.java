package app.premium.ui;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.SkuDetailsParams;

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
        SkuDetailsParams.Builder para = SkuDetailsParams.newBuilder();
        para.setSkusList(skuList).setType("subs");
        Log.e("priced on click", "billing.querySkuDetailsAsync");
        PremiumFragment2.billingClient(subscribeListener.fragment).querySkuDetailsAsync(para.build(), new PricedSkuListener(this));
    }
}
