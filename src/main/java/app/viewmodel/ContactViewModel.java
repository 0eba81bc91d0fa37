package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import app.artist.repository.ArtistRepository;
import app.model.StreamAssets;

/**
 * Forwards stream, follow and coupon calls to ArtistRepository with arguments unchanged.
 */
public class ContactViewModel extends AndroidViewModel {
    public ArtistRepository repository;


    public ContactViewModel(@NonNull Application application) {
        super(application);
        repository = ArtistRepository.getInstance();
    }
    public LiveData<StreamAssets> loadContact(String id, int value) {
        return repository.loadStreamPerArtist(id,value);
    }
    public LiveData<Boolean> observeBusy() {
        return repository.getError();
    }
    /**
     * Saving and Syncing read the coupon error and loading flags. Busy and Loading read the
     * general ones.
     */
    public LiveData<Boolean> observeSaving() {
        return repository.getCouponError();
    }
    public LiveData<Boolean> observeLoading() {
        Log.e("here","loading");
        return repository.getLoading();
    }
    public LiveData<Boolean> observeSyncing() {
        Log.e("here","loading");
        return repository.getCouponLoading();
    }
    /**
     * The answer comes through the LiveData.
     */
    public LiveData<String> readValue(String auth, Integer id) {
        return  repository.followArtist(auth,id);
    }
    public LiveData<Integer> countMatches(String couponId,String amount) {
        return repository.loadCoupon(couponId,amount);
    }
}
