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

/**
 * Forwards album, song, coupon and payment calls to ArtistRepository with arguments unchanged.
 */
public class ArchiveViewModel extends AndroidViewModel {
    public ArtistRepository repository;


    public ArchiveViewModel(@NonNull Application application) {
        super(application);
        repository = ArtistRepository.getInstance();
    }
    public LiveData<String> readValue(String auth, Integer id) {
        return  repository.followArtist(auth,id);
    }
    public LiveData<AlbumSummary> loadArchive(String id, int limit) {
        return repository.loadArtistSongPerAlbum(id,limit);
    }
    /**
     * readNote, readTitle and readValue post the server's answer once the call has ended.
     */
    public LiveData<String> readNote(String auth, Integer id) {
        return  repository.likeSong(auth,id);
    }
    /**
     * Each observer maps to one flag. Ready is the album error and Offline the song error. Failed
     * is album loading and Closed song loading. Saving and Empty are the coupon pair, and Busy and
     * Syncing the general pair.
     */
    public LiveData<Boolean> observeReady() {
        return repository.getAlbumsError();
    }
    public LiveData<Boolean> observeSaving() {
        return repository.getCouponError();
    }
    public LiveData<Boolean> observeOffline() {
        return repository.getSongsError();
    }
    public LiveData<Boolean> observeSyncing() {
        Log.e("here","loading");
        return repository.getLoading();
    }
    public LiveData<Boolean> observeFailed() {
        Log.e("here","loading");
       return repository.getAlbumsLoading(); 
    }
    public LiveData<Boolean> observeEmpty() {
        Log.e("here","loading");
       return repository.getCouponLoading();
    }
    public LiveData<Boolean> observeClosed() {
        Log.e("here","loading");
       return repository.getSongsLoading();
    }
    public LiveData<Integer> countMatches(String couponId,String amount) {
        return repository.loadCoupon(couponId,amount);
    }
    public LiveData<String> readTitle(String auth, Integer id) {
        return  repository.dislikeSong(auth,id);
    }
    public LiveData<Boolean> observeBusy() {
        return repository.getError();
    }
    public LiveData<List<SongInfo>> loadLabels(String id, int limit) {
        return repository.loadSongsByAlbum(id,limit);
    }
    public LiveData<List<Album>> loadRecords(String id, int limit) {
        return repository.loadAlbumsByArtist(id,limit);
    }
    public LiveData<String> readLabel(String type, int value) {
        return repository.loadCouponStore(type,value);
    }
    /**
     * All five values go to makePayment in this order. Swapping two of the String arguments still
     * compiles but sends the wrong values.
     */
    public LiveData<String> readCombined(String secret,String key, String message, String put_string, Integer doc_id) {
        return repository.makePayment(secret,key,message,put_string,doc_id);
    }



}
