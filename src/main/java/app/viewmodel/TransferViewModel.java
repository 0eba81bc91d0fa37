package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import app.artist.repository.ArtistRepository;
import app.model.PagedResult;
import app.model.Track;

/**
 * Forwards publication loads to ArtistRepository with arguments unchanged.
 */
public class TransferViewModel extends AndroidViewModel {
    public ArtistRepository repository;


    public TransferViewModel(@NonNull Application application) {
        super(application);
        repository = ArtistRepository.getInstance();
    }
    public LiveData<PagedResult> loadTransfer(String id,int artistId,int limit) {
        return repository.loadArtistPublication(id,artistId,limit);
    }
    /**
     * messageId is a boxed Integer passed as is, so a null goes to the repository unchecked.
     */
    public LiveData<Track> loadReceipt(String token, Integer messageId) {
        return repository.loadPublication(token,messageId);
    }
    public LiveData<Boolean> observeBusy() {
        return repository.getError();
    }
    /**
     * Saving and Syncing map to the coupon error and loading flags. Busy and Loading map to the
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
    public LiveData<String> readValue(String auth, Integer id) {
        return  repository.followArtist(auth,id);
    }
    public LiveData<Integer> countMatches(String couponId,String amount) {
        return repository.loadCoupon(couponId,amount);
    }
}
