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
public class SyncViewModel extends AndroidViewModel {
    public StoreRepository repository;


    public SyncViewModel(@NonNull Application application) {
        super(application);
        repository = StoreRepository.getInstance();
    }
    public LiveData<List<ProductData>> loadPairs(String id, String  filters) {
        Log.e("here","viewmodel");
        return repository.getProductsPerArtist(id,filters);
    }
    /**
     * Busy, Saving and Loading are the products, address and command error flags. Syncing, Failed
     * and Empty are the matching loading flags.
     */
    public LiveData<Boolean> observeBusy() {
        return repository.getProductsError();
    }
    public LiveData<Boolean> observeSaving() {
        return repository.getAddressError();
    }
    public LiveData<Boolean> observeLoading() {
        return repository.getCommandError();
    }
    public LiveData<Boolean> observeSyncing() {
        Log.e("here","loading");
       return repository.getProductsLoading();
    }
    public LiveData<Boolean> observeFailed() {
        Log.e("here","loading");
        return repository.getAddressLoading();
    }
    public LiveData<Boolean> observeEmpty() {
        Log.e("here","loading");
        return repository.getCommandLoading();
    }

    public LiveData<List<PurchaseSummary>> loadTags(int userId) {
        return repository.getHistoryPurchases(userId);
    }

    public LiveData<List<Order>> loadGroups(String token) {
        return repository.getHistoryOrders(token);
    }

    public LiveData<AddToCartResponse> loadSummary(int id, String auth) {
        return repository.getCommandProduct(id,auth);
    }

    /**
     * The parameter named cartId is a whole AddressRequest, passed unchanged.
     */
    public LiveData<CartResponse> loadFilter(AddressRequest cartId) {
        return repository.addAddressToCart(cartId);
    }

    /**
     * Returns nothing, so no result is handed back to the caller here.
     */
    public void applyChange(AddressBody body) {
        repository.createAddress(body);
    }
}
