/*
 * Loads all artists and the user's liked songs from MusicRepository, and each load has its own
 * error and loading flags, so the two can be shown apart on one screen. Nothing is cached here,
 * and every call goes straight to the repository.
 */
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

public class MusicViewModel extends AndroidViewModel {
    public MusicRepository repository;


    public MusicViewModel(@NonNull Application application) {
        super(application);
        repository = MusicRepository.getInstance();
    }
    public LiveData<List<Artist>> loadAllArtists(String token) {
        return repository.getAllArtists(token);
    }
    /**
     * The result is a list of AlbumDetail values rather than of songs.
     */
    public LiveData<List<AlbumDetail>> loadLikedSongs(String token) {
        return repository.getLikedSongs(token);
    }
    /**
     * The liked-song observers and the artist observers each read their own pair, so observe the
     * pair that matches the load.
     */
    public LiveData<Boolean> observeLikedSongsError() {
        return repository.getLikedSongsError();
    }
    public LiveData<Boolean> observeArtistsError() {
        return repository.getArtistsError();
    }
    public LiveData<Boolean> observeLikedSongsLoading() {
        // Logs on each call; the artists loading observer below does the same.
        Log.e("here","loading");
        return repository.getLikedSongsLoading();
    }
    public LiveData<Boolean> observeArtistsLoading() {
        Log.e("here","loading");
       return repository.getArtistsLoading();
    }
}
