package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import app.artist.repository.MusicRepository;
import app.model.AlbumDetail;
import app.model.Artist;

import java.util.List;

/**
 * Wraps MusicRepository. Artist and liked-song loads each have their own error and loading flags.
 */
public class HistoryViewModel extends AndroidViewModel {
    public MusicRepository repository;


    public HistoryViewModel(@NonNull Application application) {
        super(application);
        repository = MusicRepository.getInstance();
    }
    public LiveData<List<Artist>> loadEvents(String id) {
        return repository.getAllArtists(id);
    }
    public LiveData<List<AlbumDetail>> loadTimeline(String id) {
        return repository.getLikedSongs(id);
    }
    /**
     * Busy and Loading belong to liked songs. Saving and Syncing belong to the artist list, so
     * observe the pair that matches the load.
     */
    public LiveData<Boolean> observeBusy() {
        return repository.getLikedSongsError();
    }
    public LiveData<Boolean> observeSaving() {
        return repository.getArtistsError();
    }
    public LiveData<Boolean> observeLoading() {
        Log.e("here","loading");
        return repository.getLikedSongsLoading();
    }
    public LiveData<Boolean> observeSyncing() {
        Log.e("here","loading");
       return repository.getArtistsLoading();
    }
}
