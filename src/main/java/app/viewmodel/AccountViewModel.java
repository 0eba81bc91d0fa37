package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import app.artist.repository.UserRepository;
import app.model.Artist;

import java.util.List;

/**
 * Uses UserRepository, so its error and loading flags are not those of the artist screens.
 */
public class AccountViewModel extends AndroidViewModel {
    public UserRepository repository;


    public AccountViewModel(@NonNull Application application) {
        super(application);
        repository = UserRepository.getInstance();
    }
    public LiveData<List<Artist>> loadFollowedArtists(String token) {
        return repository.loadFollowedArtists(token);
    }
    public LiveData<Boolean> observeError() {
        return repository.getError();
    }
    /**
     * observeLoading is the loading flag.
     */
    public LiveData<Boolean> observeLoading() {
        return repository.getLoading();
    }
    /**
     * id is a primitive int, so null cannot be passed. The answer comes through the LiveData.
     */
    public LiveData<String> unfollowArtist(String auth, int id) {
        return repository.unfollowArtist(auth,id);
    }
}
