/*
 * Supplies screens with LiveData for an artist's photo albums, for following an artist, for
 * coupons, and for the repository's error and loading flags. Each method passes its arguments
 * straight to the ArtistRepository that getInstance returns in the constructor. The view model
 * keeps no other state, so the repository decides what each LiveData holds and when it changes.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import app.artist.repository.ArtistRepository;
import app.model.Album;
import app.model.ArtistAlbums;

public class PhotoViewModel extends AndroidViewModel {
    public ArtistRepository repository;


    public PhotoViewModel(@NonNull Application application) {
        super(application);
        repository = ArtistRepository.getInstance();
    }
    public LiveData<ArtistAlbums> loadArtistPhotography(String token, int artistId) {
        return repository.loadArtistPhotography(token,artistId);
    }
    public LiveData<Album> loadPhotosByAlbum(String token, int albumId) {
        return repository.loadPhotosByAlbum(token,albumId);
    }
    public LiveData<Boolean> observeError() {
        return repository.getError();
    }
    /**
     * observeCouponError and observeCouponLoading read the coupon flags. observeError and
     * observeLoading read the general ones.
     */
    public LiveData<Boolean> observeCouponError() {
        return repository.getCouponError();
    }
    public LiveData<Boolean> observeLoading() {
        // Logs at error level under the tag "here" on every call, not on every change of the
        // loading flag; observeCouponLoading does the same.
        Log.e("here","loading");
        return repository.getLoading();
    }
    public LiveData<Boolean> observeCouponLoading() {
        Log.e("here","loading");
        return repository.getCouponLoading();
    }
    /**
     * The result comes through an observer once the call has ended.
     */
    public LiveData<String> readValue(String auth, Integer id) {
        // readValue only forwards the auth string and id to followArtist.
        return  repository.followArtist(auth,id);
    }

    public LiveData<Integer> countMatches(String couponId,String amount) {
        // The couponId and amount go to loadCoupon as given, so the repository alone decides the
        // Integer that is emitted.
        return repository.loadCoupon(couponId,amount);
    }
}
