package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.artist.repository.SearchRepository;
import app.model.SearchResult;

/**
 * Wraps SearchRepository for filtered and trending search.
 */
public class LocationViewModel extends AndroidViewModel {
    public SearchRepository repository;
    /**
     * final, so the same instance serves for the ViewModel's whole life.
     */
    public final MutableLiveData<String> messages = new MutableLiveData<>();


    public LocationViewModel(@NonNull Application application) {
        super(application);
        repository = SearchRepository.getInstance();
    }
    public LiveData<SearchResult> loadPlaces(String id,String filters) {
        return repository.search(id,filters);
    }
    public LiveData<Boolean> observeBusy() {
        return repository.getError();
    }
    public LiveData<Boolean> observeLoading() {
        Log.e("here","loading");
        return repository.getLoading();
    }

    /**
     * Passes only the id, so no filters apply to trending results.
     */
    public LiveData<SearchResult> loadPlace(String id) {
        return repository.getTrendingSearch(id);
    }
}
