/*
 * Feeds a home screen from HomeRepository: the home data, the count of unviewed messages, and the
 * error and loading flags, each as the repository's own LiveData. It also owns a
 * CompositeDisposable, which is cleared when the view model is cleared.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;

import app.artist.repository.HomeRepository;
import app.model.HomeData;

public class HomeViewModel extends AndroidViewModel {
    public CompositeDisposable disposables;
    public HomeRepository repository;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        disposables = new CompositeDisposable();
        repository = HomeRepository.getInstance();
    }
    public LiveData<HomeData> loadHome(String token) {
        return repository.getHome(token);
    }
    public LiveData<Integer> loadUnviewedMessageCount(String token) {
        return repository.getUnviewedMessageCount(token);
    }
    public LiveData<Boolean> observeError() {
        return repository.getError();
    }
    public LiveData<Boolean> observeLoading() {
        return repository.getLoading();
    }
    @Override
    public void onCleared() {
        // clear() disposes whatever the container holds but leaves it usable for new additions,
        // unlike dispose().
        disposables.clear();
    }
}
