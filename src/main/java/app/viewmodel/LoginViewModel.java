/*
 * Passes login and password reset requests to AuthRepository and exposes its error and loading
 * flags, while a CompositeDisposable owned here is cleared in onCleared.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;

import app.artist.repository.AuthRepository;

public class LoginViewModel extends AndroidViewModel {
    public CompositeDisposable disposables;
    public AuthRepository repository;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        disposables = new CompositeDisposable();
        repository = AuthRepository.getInstance();
    }
    /**
     * Typed as LiveData<Object>, so observers must check the type of what arrives before they use
     * it.
     */
    public LiveData<Object> login(String email,String password) {
        return repository.login(email,password);
    }
    public LiveData<Boolean> observeError() {
        return repository.getError();
    }
    public LiveData<Boolean> observeLoading() {
        Log.e("here","loading");
        return repository.getLoading();
    }
    /**
     * Only the email is sent; the reset result arrives as an Integer through the LiveData.
     */
    public LiveData<Integer> resetPassword(String email) {
        return repository.reset(email);
    }
    @Override
    public void onCleared() {
        disposables.clear();
    }


}
