/*
 * Sends sign-up details to AuthRepository and returns its result as LiveData<Object>; a
 * CompositeDisposable owned here is cleared in onCleared.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;

import app.artist.repository.AuthRepository;

public class SignUpViewModel extends AndroidViewModel {
    public CompositeDisposable disposables;
    public AuthRepository repository;

    public SignUpViewModel(@NonNull Application application) {
        super(application);
        disposables = new CompositeDisposable();
        repository = AuthRepository.getInstance();
    }
    /**
     * The five strings are forwarded by position, so order matters, and birthDay goes on as a
     * String with no format check here.
     */
    public LiveData<Object> sign(String firstName, String lastName, String email,String password, String birthDay) {
        Log.e("here","signviewmodel");
        return repository.sign(firstName,lastName,email,password,birthDay);
    }
    

    @Override
    public void onCleared() {
        disposables.clear();
    }


}
