/*
 * Runs searches and loads trending results through SearchRepository, and exposes its error and
 * loading flags; both loads return the same SearchResult type.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.artist.repository.SearchRepository;
import app.model.SearchResult;

public class SearchViewModel extends AndroidViewModel {
    public SearchRepository repository;
    /**
     * Final, so observers can keep one reference, but it is public and mutable, so any code
     * holding the view model may set its value.
     */
    public final MutableLiveData<String> messages = new MutableLiveData<>();


    public SearchViewModel(@NonNull Application application) {
        super(application);
        repository = SearchRepository.getInstance();
    }
    /**
     * query passes as given, so an empty or null query is left to the repository to handle.
     */
    public LiveData<SearchResult> search(String token,String query) {
        return repository.search(token,query);
    }
    public LiveData<Boolean> observeError() {
        return repository.getError();
    }
    public LiveData<Boolean> observeLoading() {
        Log.e("here","loading");
        return repository.getLoading();
    }

    /**
     * Passes only the token, so no query applies to trending results.
     */
    public LiveData<SearchResult> loadTrendingSearch(String token) {
        return repository.getTrendingSearch(token);
    }
}
