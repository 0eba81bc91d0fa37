/*
 * Gives an album screen one ArtistRepository to call for albums, their songs, likes, follows,
 * coupons and payment, and hands each repository LiveData back as it is. The view model keeps no
 * data of its own. A screen starts a load here, then observes the matching error and loading
 * flags, which live in the repository and not in this class.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import app.artist.repository.ArtistRepository;
import app.model.Album;
import app.model.AlbumSummary;
import app.model.SongInfo;

import java.util.List;

public class AlbumViewModel extends AndroidViewModel {
    /**
     * Public and non-final, so other code can read or replace it, and every method below uses
     * whatever it holds at the time of the call.
     */
    public ArtistRepository repository;


    public AlbumViewModel(@NonNull Application application) {
        super(application);
        // Taken from ArtistRepository.getInstance() rather than built here, so any state it shares
        // with other view models depends on that method.
        repository = ArtistRepository.getInstance();
    }
    /**
     * Forwards to followArtist; the boxed Integer id is passed as is, so a null is not stopped
     * here.
     */
    public LiveData<String> readValue(String auth, Integer id) {
        return  repository.followArtist(auth,id);
    }
    /**
     * albumId is a primitive int, so a null cannot reach the repository from this call.
     */
    public LiveData<AlbumSummary> loadArtistSongPerAlbum(String token, int albumId) {
        return repository.loadArtistSongPerAlbum(token,albumId);
    }
    /**
     * likeSong, dislikeSong and readValue post the server's answer once the call has ended.
     */
    public LiveData<String> likeSong(String auth, Integer id) {
        return  repository.likeSong(auth,id);
    }
    /**
     * Each observer maps to the one flag its name gives: the album, song and coupon pairs, and the
     * general error and loading pair.
     */
    public LiveData<Boolean> observeAlbumsError() {
        return repository.getAlbumsError();
    }
    public LiveData<Boolean> observeCouponError() {
        return repository.getCouponError();
    }
    public LiveData<Boolean> observeSongsError() {
        return repository.getSongsError();
    }
    public LiveData<Boolean> observeLoading() {
        // The same tag and text are logged on each call, so the log shows how often a flag is
        // requested, not its value.
        Log.e("here","loading");
        return repository.getLoading();
    }
    public LiveData<Boolean> observeAlbumsLoading() {
        Log.e("here","loading");
       return repository.getAlbumsLoading(); 
    }
    public LiveData<Boolean> observeCouponLoading() {
        Log.e("here","loading");
       return repository.getCouponLoading();
    }
    public LiveData<Boolean> observeSongsLoading() {
        Log.e("here","loading");
       return repository.getSongsLoading();
    }
    /**
     * couponId and amount stay strings and go to loadCoupon unparsed and unchecked; the Integer
     * result arrives through the LiveData.
     */
    public LiveData<Integer> countMatches(String couponId,String amount) {
        return repository.loadCoupon(couponId,amount);
    }
    public LiveData<String> dislikeSong(String auth, Integer id) {
        return  repository.dislikeSong(auth,id);
    }
    public LiveData<Boolean> observeError() {
        return repository.getError();
    }
    public LiveData<List<SongInfo>> loadSongsByAlbum(String token, int albumId) {
        return repository.loadSongsByAlbum(token,albumId);
    }
    public LiveData<List<Album>> loadAlbumsByArtist(String token, int artistId) {
        return repository.loadAlbumsByArtist(token,artistId);
    }
    public LiveData<String> readLabel(String type, int value) {
        return repository.loadCouponStore(type,value);
    }
    /**
     * All five arguments are forwarded by position to makePayment, so their order here must match
     * that method's parameters.
     */
    public LiveData<String> readCombined(String secret,String key, String message, String put_string, Integer doc_id) {
        return repository.makePayment(secret,key,message,put_string,doc_id);
    }



}
