package app.artist.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.dev.cccmaster.Service.APIService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.widgets.ApiServiceProvider;

import org.json.JSONObject;

/**
 * One shared instance serves login, sign-up and reset, so the loading and error flags reflect
 * whichever of these calls last touched them.
 */
public class AuthRepository {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> error = new MutableLiveData<>();
    public APIService api;
    public static AuthRepository instance;

    public AuthRepository() {
        api = ApiServiceProvider.getApiService();
    }

    /**
     * The instance is created on the first call and reused afterwards, so every caller observes
     * the same flags.
     */
    public static AuthRepository getInstance() {
        if (instance == null) {
            instance = new AuthRepository();
        }
        return instance;
    }

    /**
     * Get lives data for login
     *
     */
    public LiveData<Object> login(String mail, String pass) {
        final MutableLiveData<Object> result = new MutableLiveData<>();

        // Both flags are reset before the request so an earlier failure does not stay visible
        // while this one runs.
        loading.setValue(true);
        error.setValue(false);
        api.login(mail, pass).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> res) {
                // Only a value of 200 stores res.body(). Anything else stores nothing and raises
                // error below, so observers receive only the login reply.
                if (res.code()== 200) {
                    result.setValue(res.body());
                    loading.setValue(false);

                } else {
                    // If reading the text throws, loading keeps its true value until error is
                    // raised below.
                    try {
                        res.errorBody().string();
                        loading.setValue(false);


                    } catch (Exception e) {
                    }
                }

                // This runs after either branch, so error is raised for every non-200 result.
                if (res.body()== null) {
                    error.setValue(true);
                    loading.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                loading.setValue(false);
                error.setValue(true);

            }
        });
        return result;
    }

    /**
     * Get lives data for sign up
     *
     */
    public LiveData<Object> sign(String firstName, String lastName, String email, String password, String birthDay) {
        final MutableLiveData<Object> result = new MutableLiveData<>();

        loading.setValue(true);
        error.setValue(false);
        api.sign(firstName, lastName,email,password,birthDay).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> res) {
                // Here res.isSuccessful() decides between res.body() and the res.errorBody() text parsed as a
                // JSONObject. A parse failure leaves the result unset.
                if (res.isSuccessful()) {
                    Log.e("here","repoyyyy");

                    result.setValue(res.body());
                    Log.e("here","repo");

                } else {
                    try {
                        JSONObject errorJson = new JSONObject(res.errorBody().string());

                        result.setValue(errorJson);
                        Log.e("data","d"+result);

                    } catch (Exception e) {
                    }
                }
                loading.setValue(false);
            }

            @Override

            public void onFailure(Call<Object> call, Throwable t) {
                loading.setValue(false);
                error.setValue(true);
            }
        });
        return result;
    }


    /**
     * Get lives data to reset password
     *
     */
    public LiveData<Integer> reset(String mail) {
        final MutableLiveData<Integer> result = new MutableLiveData<>();

        api.reset(mail).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> res) {
                // Only res.code() is posted. The shared flags are not touched, and a failure posts
                // -1, a value no HTTP status has.
                result.setValue(res.code());
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                result.setValue(-1);
            }
        });
        return result;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getError() {
        return error;
    }
}
