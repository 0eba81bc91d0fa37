package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import b.a.j0;

import e.b.u0.b_2;

import app.artist.repository.AuthRepository;

/**
 * Wraps the AuthRepository sign call.
 */
public class SignatureViewModel extends AndroidViewModel {
    public b_2 disposables;
    public AuthRepository repository;

    public SignatureViewModel(@j0 Application application) {
        super(application);
        disposables = new b_2();
        repository = AuthRepository.getInstance();
    }
    /**
     * Five Strings go in a fixed order. Swapping two still compiles but sends the wrong field. The
     * result is typed Object.
     */
    public LiveData<Object> saveSignature(String token, String email, String nickname,String phone, String address) {
        Log.e("here","signviewmodel");
        return repository.sign(token,email,nickname,phone,address);
    }
    

    /**
     * Runs once, when the ViewModel is destroyed.
     */
    @Override
    public void onCleared() {
        disposables.c();
    }


}
