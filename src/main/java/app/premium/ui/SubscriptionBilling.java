package app.premium.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.viewmodel.AlbumViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Play billing of one paywalled fragment: connects, asks the price of the yearly "sub60"
 * subscription for the payment dialog, and hands a bought subscription to the server, which alone
 * decides what becomes premium. Without a store the price stays null.
 */
class SubscriptionBilling implements PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {
    final Fragment fragment;
    final Runnable reload;
    final BillingClient client;
    final MutableLiveData<String> price = new MutableLiveData<>();

    SubscriptionBilling(Fragment fragment, Runnable reload) {
        this.fragment = fragment;
        this.reload = reload;
        client = BillingClient.newBuilder(fragment.getActivity()).setListener(this).enablePendingPurchases().build();
        client.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<String> skuList = new ArrayList<>();
            skuList.add("sub60");
            client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType("subs").build(), this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                if ("sub60".equals(skuDetails.getSku())) {
                    price.postValue(skuDetails.getPrice());
                }
            }
        }
    }

    /**
     * Each bought item goes to the server with the package name, product id and purchase token;
     * the content is then loaded again, as the server now serves it.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        String token = fragment.getActivity().getSharedPreferences("TOKEN_SESSION", Context.MODE_PRIVATE).getString("Token", "No token defined");
        int artistId = fragment.getActivity().getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE).getInt("artist_id", -1);
        AlbumViewModel viewModel = ViewModelProviders.of(fragment).get(AlbumViewModel.class);
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                for (String sku : purchase.getSkus()) {
                    viewModel.readCombined("Bearer " + token, fragment.getActivity().getPackageName(), sku, purchase.getPurchaseToken(), artistId)
                            .observe(fragment, it -> reload.run());
                }
            }
        }
    }
}
