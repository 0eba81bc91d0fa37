package app.artist.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;

import b.t.r;

import app.model.AlbumDetail;
import app.model.Artist;

import com.dev.cccmaster.Service.APIService;

import java.util.List;

import k.b_2;
import k.d_2;
import k.l_2;

import app.ui.widgets.ApiServiceProvider;

/**
 * Artists and liked songs keep separate flag pairs, so both requests can run at once without one
 * overwriting the other's state.
 */
public class MusicRepository {
    public r<Boolean> likedSongsLoading = new r<>();
    public r<Boolean> likedSongsError = new r<>();
    public r<Boolean> artistsLoading = new r<>();
    public r<Boolean> artistsError = new r<>();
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
        final r<List<Artist>> result = new r<>();

        // Flags are reset before each request so an earlier error does not persist into this one.
        artistsLoading.b(true);
        artistsError.b(false);
        api.getAllArtist(token).a(new d_2<List<Artist>>() {
            @Override
            public void a(b_2<List<Artist>> call, l_2<List<Artist>> res) {
                // This check and the null check below are independent. A 200 whose res.a() is null
                // both posts null and sets artistsError.
                if (res.b()==200) {
                    result.b(res.a());
                    artistsLoading.b(false);
                }

                // This also covers non-200 results, where res.a() is expected to be null.
                if (res.a()== null) {
                    artistsError.b(true);
                    artistsLoading.b(false);
                }
            }

            @Override
            public void a(b_2<List<Artist>> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                artistsLoading.b(false);
                artistsError.b(true);

            }
        });
        return result;
    }

    /**
     * Get lives data for liked songs
     *
     */
    public LiveData<List<AlbumDetail>> getLikedSongs(String token) {
        final r<List<AlbumDetail>> result = new r<>();

        likedSongsLoading.b(true);
        likedSongsError.b(false);
        api.getLikedSong(token).a(new d_2<List<AlbumDetail>>() {
            @Override
            public void a(b_2<List<AlbumDetail>> call, l_2<List<AlbumDetail>> res) {
                // The same two independent checks apply here. A 200 with a null res.a() posts null
                // and sets likedSongsError.
                if (res.b()==200) {
                    result.b(res.a());
                    likedSongsLoading.b(false);
                }

                if (res.a()== null) {
                    likedSongsError.b(true);
                    likedSongsLoading.b(false);
                }
            }

            @Override
            public void a(b_2<List<AlbumDetail>> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                likedSongsLoading.b(false);
                likedSongsError.b(true);

            }
        });
        return result;
    }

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
