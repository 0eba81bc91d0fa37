package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import app.artist.repository.ArtistRepository;
import app.model.Album;
import app.model.ArtistAlbums;

/**
 * Forwards album and photo loads to ArtistRepository with arguments unchanged.
 */
public class ProfileViewModel extends AndroidViewModel {
    public ArtistRepository repository;


    public ProfileViewModel(@NonNull Application application) {
        super(application);
        repository = ArtistRepository.getInstance();
    }
    public LiveData<ArtistAlbums> loadProfile(String id, int limit) {
        return repository.loadArtistPhotography(id,limit);
    }
    public LiveData<Album> loadAvatar(String id, int offset) {
        return repository.loadPhotosByAlbum(id,offset);
    }
    public LiveData<Boolean> observeBusy() {
        return repository.getError();
    }
    /**
     * observeSaving and observeSyncing read the coupon error and loading flags. observeBusy and
     * observeLoading read the general ones.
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
     * The result comes through an observer once the call has ended.
     */
    public LiveData<String> readValue(String auth, Integer id) {
        return  repository.followArtist(auth,id);
    }

    public LiveData<Integer> countMatches(String couponId,String amount) {
        return repository.loadCoupon(couponId,amount);
    }
}
