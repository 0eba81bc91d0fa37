/*
 * Loads the user's profile and sends password and email changes through UserRepository, each call
 * passing the token first. Results come back as LiveData, with both updates giving an Integer.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;

import app.artist.repository.UserRepository;
import app.model.UserInfo;

public class ProfileViewModel extends AndroidViewModel {
    public CompositeDisposable disposables;
    public UserRepository repository;

    public ProfileViewModel(@NonNull Application application) {
        super(application);
        disposables = new CompositeDisposable();
        repository = UserRepository.getInstance();
    }
    public LiveData<UserInfo> loadProfile(String token) {
        return repository.loadProfile(token);
    }
    /**
     * oldPassword and newPassword are forwarded in that order, so swapping them at the call site
     * would send the new one as the old.
     */
    public LiveData<Integer> updatePassword(String token, String oldPassword,String newPassword) {
        return repository.updatePassword(token,oldPassword,newPassword);
    }
    public LiveData<Integer> updateEmail(String token, String email) {
        return repository.updateEmail(token,email);
    }
}
