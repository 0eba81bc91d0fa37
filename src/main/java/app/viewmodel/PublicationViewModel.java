/*
 * Serves an artist's publication screen from ArtistRepository with a page of publications, one
 * publication as a Track, a follow call and a coupon lookup. Each call returns the repository's
 * LiveData as is. Screens read progress from either the general or the coupon error and loading
 * pair.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import app.artist.repository.ArtistRepository;
import app.model.PagedResult;
import app.model.Track;

public class PublicationViewModel extends AndroidViewModel {
    public ArtistRepository repository;


    public PublicationViewModel(@NonNull Application application) {
        super(application);
        repository = ArtistRepository.getInstance();
    }
    /**
     * artistId and page are primitives, so null cannot pass; the page number is not checked here
     * and goes to the repository as given.
     */
    public LiveData<PagedResult> loadArtistPublication(String token,int artistId,int page) {
        return repository.loadArtistPublication(token,artistId,page);
    }
    /**
     * publicationId is a boxed Integer passed as is, so a null goes to the repository unchecked.
     */
    public LiveData<Track> loadPublication(String token, Integer publicationId) {
        return repository.loadPublication(token,publicationId);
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
     * Forwards to followArtist, and the String answer comes through the LiveData.
     */
    public LiveData<String> readValue(String auth, Integer id) {
        return  repository.followArtist(auth,id);
    }
    public LiveData<Integer> countMatches(String couponId,String amount) {
        return repository.loadCoupon(couponId,amount);
    }
}
