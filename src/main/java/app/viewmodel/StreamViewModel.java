/*
 * Loads an artist's stream assets from ArtistRepository, alongside a follow call and a coupon
 * lookup, and exposes the general and coupon error and loading flags. Every method only forwards
 * its arguments and returns the repository's LiveData.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import app.artist.repository.ArtistRepository;
import app.model.StreamAssets;

public class StreamViewModel extends AndroidViewModel {
    public ArtistRepository repository;


    public StreamViewModel(@NonNull Application application) {
        super(application);
        // Taken from ArtistRepository.getInstance(), the same call the album, chat, forum,
        // publication and video view models make.
        repository = ArtistRepository.getInstance();
    }
    public LiveData<StreamAssets> loadStreamPerArtist(String token, int artistId) {
        return repository.loadStreamPerArtist(token,artistId);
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
        Log.e("here","loading");
        return repository.getLoading();
    }
    public LiveData<Boolean> observeCouponLoading() {
        Log.e("here","loading");
        return repository.getCouponLoading();
    }
    /**
     * The answer comes through the LiveData.
     */
    public LiveData<String> readValue(String auth, Integer id) {
        return  repository.followArtist(auth,id);
    }
    /**
     * Both coupon arguments are strings, and the Integer result comes back through the LiveData
     * without being checked here.
     */
    public LiveData<Integer> countMatches(String couponId,String amount) {
        return repository.loadCoupon(couponId,amount);
    }
}
