/*
 * Fetches the home screen data and the user's unviewed message count through the service from
 * ApiServiceProvider, returning a new LiveData for each call. getHome drives the loading and error
 * flags on the shared instance that getInstance creates on first use. getUnviewedMessageCount
 * posts its reply without touching those flags. The flags are set with setValue before the request
 * goes out, so these methods must be called on the main thread.
 */
package app.artist.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import app.model.HomeData;

import com.dev.cccmaster.Service.APIService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.widgets.ApiServiceProvider;

public class HomeRepository {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> error = new MutableLiveData<>();
    public APIService api;
    public static HomeRepository instance;

    public HomeRepository() {
        api = ApiServiceProvider.getApiService();
    }

    /**
     * Builds the instance on the first call and returns that same object afterwards. The
     * constructor is public, so new HomeRepository() gives a separate instance with its own flags.
     */
    public static HomeRepository getInstance() {
        if (instance == null) {
            instance = new HomeRepository();
        }
        return instance;
    }

    /**
     * Get lives data for home
     *
     */
    public LiveData<HomeData> getHome(String token) {
        final MutableLiveData<HomeData> result = new MutableLiveData<>();

        loading.setValue(true);
        error.setValue(false);
        api.getHome(token).enqueue(new Callback<HomeData>() {
            @Override
            public void onResponse(Call<HomeData> call, Response<HomeData> res) {
                Log.e("code", "" + res.code());
                // A 401 posts null and leaves error false. The next branch is different: a 500,
                // for example, raises error and posts nothing.
                if (res.code() == 401) {
                    Log.e("home", "401");
                    loading.setValue(false);
                    result.setValue(null);
                } else if (res.code() != 200) {
                    error.setValue(true);
                    loading.setValue(false);
                } else {
                    // A 200 with a null body posts null and leaves error false, which observers
                    // see exactly as they see a 401.
                    result.setValue(res.body());
                    loading.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<HomeData> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                loading.setValue(false);
                error.setValue(true);
            }
        });
        return result;
    }

    /**
     * Get lives data for user unviewed messages
     */
    public LiveData<Integer> getUnviewedMessageCount(String token) {
        final MutableLiveData<Integer> result = new MutableLiveData<>();

        // res.body() is posted as received, which can be null. No flags are used, and a failure
        // leaves the result unset.
        api.getTotalUnviewedMessage(token).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> res) {

                result.setValue(res.body());

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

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
