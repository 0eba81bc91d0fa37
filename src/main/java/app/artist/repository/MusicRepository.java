/*
 * Loads the full artist list and the user's liked songs from the service given by
 * ApiServiceProvider, returning a new LiveData for each call. Each request owns its own loading
 * and error pair, so both can run at once without one resetting the other's flags. Both methods
 * follow the same order: raise loading and clear error, enqueue, then post the reply and lower
 * loading in the callback.
 */
package app.artist.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import app.model.AlbumDetail;
import app.model.Artist;

import com.dev.cccmaster.Service.APIService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.widgets.ApiServiceProvider;

public class MusicRepository {
    /**
     * Written only by getLikedSongs; the artists pair below is written only by getAllArtists.
     */
    public MutableLiveData<Boolean> likedSongsLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> likedSongsError = new MutableLiveData<>();
    public MutableLiveData<Boolean> artistsLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> artistsError = new MutableLiveData<>();
    public static MusicRepository instance;
    public APIService api;


    public MusicRepository() {
        api = ApiServiceProvider.getApiService();
    }

    public static MusicRepository getInstance() {
        if (instance == null) {
            instance = new MusicRepository();
        }
        return instance;
    }


    /**
     * Get lives data for all artists
     *
     */
    public LiveData<List<Artist>> getAllArtists(String token) {
        final MutableLiveData<List<Artist>> result = new MutableLiveData<>();

        // Clearing the error before each request means a failure from an earlier call does not
        // show while this one loads.
        artistsLoading.setValue(true);
        artistsError.setValue(false);
        api.getAllArtist(token).enqueue(new Callback<List<Artist>>() {
            @Override
            public void onResponse(Call<List<Artist>> call, Response<List<Artist>> res) {
                // This check and the null check below are independent. A 200 whose res.body() is null
                // both posts null and sets artistsError.
                if (res.code()==200) {
                    result.setValue(res.body());
                    artistsLoading.setValue(false);
                }

                // This also covers non-200 results, where res.body() is expected to be null.
                if (res.body()== null) {
                    artistsError.setValue(true);
                    artistsLoading.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<List<Artist>> call, Throwable t) {
                // Retrofit calls this when no HTTP reply could be read, such as on a network
                // error, so the result is left unset and only the flags report it.
                Log.e("Error", "onFailure: ", t);
                artistsLoading.setValue(false);
                artistsError.setValue(true);

            }
        });
        return result;
    }

    /**
     * Get lives data for liked songs
     *
     */
    public LiveData<List<AlbumDetail>> getLikedSongs(String token) {
        // A fresh holder per call means observers of an earlier call do not receive this call's
        // list.
        final MutableLiveData<List<AlbumDetail>> result = new MutableLiveData<>();

        likedSongsLoading.setValue(true);
        likedSongsError.setValue(false);
        api.getLikedSong(token).enqueue(new Callback<List<AlbumDetail>>() {
            @Override
            public void onResponse(Call<List<AlbumDetail>> call, Response<List<AlbumDetail>> res) {
                // The same two independent checks apply here. A 200 with a null res.body() posts null
                // and sets likedSongsError.
                if (res.code()==200) {
                    result.setValue(res.body());
                    likedSongsLoading.setValue(false);
                }

                // Example: a 404 skips the check above, and since Retrofit gives a null body for
                // non-2xx replies, likedSongsError turns true with no result posted.
                if (res.body()== null) {
                    likedSongsError.setValue(true);
                    likedSongsLoading.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<List<AlbumDetail>> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                likedSongsLoading.setValue(false);
                likedSongsError.setValue(true);

            }
        });
        return result;
    }

    /**
     * The getters return the same objects as the public fields, typed as LiveData so observers
     * going through them cannot post values.
     */
    public LiveData<Boolean> getLikedSongsLoading() {
        return likedSongsLoading;
    }

    public LiveData<Boolean> getArtistsLoading() {
        return artistsLoading;
    }

    public LiveData<Boolean> getLikedSongsError() {
        return likedSongsError;
    }

    public LiveData<Boolean> getArtistsError() {
        return artistsError;
    }
}
