/*
 * Wraps the account side of the API: password and email updates, profile loading and the
 * followed-artist list, each returning a LiveData that a Retrofit callback fills. The update
 * methods post the HTTP status code, loadProfile and unfollowArtist post a body, and only
 * loadFollowedArtists drives the shared loading and error flags. The instance from getInstance
 * holds those flags, and setValue here needs the main thread.
 */
package app.artist.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.Artist;
import app.model.UserInfo;

import app.ui.widgets.ApiServiceProvider;

import com.dev.cccmaster.Service.APIService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRepository {
    public static UserRepository instance;

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public APIService apiService;

    public MutableLiveData<Boolean> error = new MutableLiveData<>();

    public static UserRepository getInstance(){
        if (instance == null){
            instance = new UserRepository();
        }
        return instance;
    }

    public UserRepository(){
        apiService  = ApiServiceProvider.getApiService();
    }

    /**
     * Posts only the status code, ignoring the UserInfo body, so a 200 or a 401 reaches observers
     * as that number; the fixed "put" argument is sent with the passwords, as in updateEmail. A
     * failed call posts nothing.
     */
    public LiveData<Integer> updatePassword(String token,String oldPassword , String newPassword){
        final MutableLiveData<Integer> result = new MutableLiveData<>();

     apiService.updatePassword(token,"put",oldPassword,newPassword).enqueue(new Callback<UserInfo>() {
         @Override
         public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
             result.setValue(response.code());
         }

         @Override
         public void onFailure(Call<UserInfo> call, Throwable t) {

         }
     });
        return result;
    }

    /**
     * Only a 200 answer's body is published; a refused answer publishes nothing.
     */
    public LiveData<UserInfo> loadProfile(String token){
        final MutableLiveData<UserInfo> result = new MutableLiveData<>();

        apiService.getProfile(token).enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {

                if (response.code() == 200) {
                    result.setValue(response.body());
                }

            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {

            }
        });

        return result;
    }

    /**
     * Same status-code reporting as updatePassword: the body is ignored and a failed call posts
     * nothing.
     */
    public LiveData<Integer> updateEmail(String token, String email){
        final MutableLiveData<Integer> result = new MutableLiveData<>();
        apiService.updateEmail(token,"put",email).enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {

                result.setValue(response.code());

            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {

            }
        });

        return result;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * A 200 posts the list and clears loading; a 404 has a null body, so it sets error and result
     * stays without a value; a 200 with an empty body posts null and then sets error.
     */
    public LiveData<List<Artist>> loadFollowedArtists(String token){
        loading.setValue(true);
        error.setValue(false);
        final MutableLiveData<List<Artist>> result = new MutableLiveData<>();
        apiService.getFollowedArtist(token).enqueue(new Callback<List<Artist>>() {
            @Override
            public void onResponse(Call<List<Artist>> call, Response<List<Artist>> response) {
                if (response.code()==200){
                    result.setValue(response.body());
                    loading.setValue(false);
                }
                if(response.body() == null)
                {
                    error.setValue(true);
                    loading.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<List<Artist>> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                loading.setValue(false);
                error.setValue(true);
            }
        });
        return result;
    }

    public LiveData<Boolean> getError() {
        return error;
    }

    /**
     * Touches no flag, so the returned value is the only outcome callers see.
     */
    public LiveData<String> unfollowArtist(String token, Integer id){
        final MutableLiveData<String> result = new MutableLiveData<>();
        apiService.unfollowArtist(token,id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only a 200 answer's body is posted; any other posts null.
                result.setValue(response.code()==200 ? response.body() : null);
            }

            // Logged, then null is posted, so observers get null for a refused answer and for a
            // failed call alike.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                result.setValue(null);
            }
        });
        return result;
    }
}
