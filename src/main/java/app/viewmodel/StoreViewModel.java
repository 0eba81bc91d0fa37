/*
 * Exposes store operations to the UI by forwarding each call to the StoreRepository instance
 * fetched once in the constructor. Each load returns the repository's LiveData unchanged. A screen
 * pairs each load with the matching products, address or command error and loading observers to
 * follow that request. Nothing is cached, checked or transformed here.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import app.model.AddressBody;
import app.model.AddressRequest;
import app.model.AddToCartResponse;
import app.model.CartResponse;
import app.model.PurchaseSummary;
import app.model.Order;
import app.model.ProductData;
import app.artist.repository.StoreRepository;

import java.util.List;

/**
 * Backed by StoreRepository, not ArtistRepository, so its flags are apart from those the artist
 * screens read.
 */
public class StoreViewModel extends AndroidViewModel {
    /**
     * Public and not final, so other code may replace it after construction; every method below
     * reads it at call time.
     */
    public StoreRepository repository;


    public StoreViewModel(@NonNull Application application) {
        super(application);
        repository = StoreRepository.getInstance();
    }
    public LiveData<List<ProductData>> loadProductsPerArtist(String token, String  artistStore) {
        // Logs at error level under the tag "here" on every call, before the repository is asked
        // for data.
        Log.e("here","viewmodel");
        return repository.getProductsPerArtist(token,artistStore);
    }
    /**
     * Each observer reads the products, address or command flag that its name gives.
     */
    public LiveData<Boolean> observeProductsError() {
        return repository.getProductsError();
    }
    public LiveData<Boolean> observeAddressError() {
        return repository.getAddressError();
    }
    public LiveData<Boolean> observeCommandError() {
        return repository.getCommandError();
    }
    public LiveData<Boolean> observeProductsLoading() {
        // The log runs each time an observer getter is called, not each time the flag changes.
        Log.e("here","loading");
       return repository.getProductsLoading();
    }
    public LiveData<Boolean> observeAddressLoading() {
        Log.e("here","loading");
        return repository.getAddressLoading();
    }
    public LiveData<Boolean> observeCommandLoading() {
        Log.e("here","loading");
        return repository.getCommandLoading();
    }

    /**
     * Keyed only by the numeric user id; unlike the other loads, no token is passed.
     */
    public LiveData<List<PurchaseSummary>> loadHistoryPurchases(int userId) {
        return repository.getHistoryPurchases(userId);
    }

    public LiveData<List<Order>> loadHistoryOrders(String token) {
        return repository.getHistoryOrders(token);
    }

    /**
     * The user is identified by email here, not by a token.
     */
    public LiveData<AddToCartResponse> addToCart(int productId, String email) {
        return repository.addToCart(productId,email);
    }

    /**
     * The whole AddressRequest is passed unchanged.
     */
    public LiveData<CartResponse> addAddressToCart(AddressRequest address) {
        return repository.addAddressToCart(address);
    }

    /**
     * Returns nothing, so no result is handed back to the caller here.
     */
    public void createAddress(AddressBody body) {
        repository.createAddress(body);
    }
}
