package app.artist.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;

import b.t.r;

import app.model.HomeData;

import com.dev.cccmaster.Service.APIService;

import k.b_2;
import k.d_2;
import k.l_2;

import app.ui.widgets.ApiServiceProvider;

/**
 * The single shared instance means the loading and error flags are common to every caller of
 * getHome.
 */
public class HomeRepository {
    public r<Boolean> loading = new r<>();
    public r<Boolean> error = new r<>();
    public APIService api;
    public static HomeRepository instance;

    public HomeRepository() {
        api = ApiServiceProvider.getApiService();
    }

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
        final r<HomeData> result = new r<>();

        loading.b(true);
        error.b(false);
        api.getHome(token).a(new d_2<HomeData>() {
            @Override
            public void a(b_2<HomeData> call, l_2<HomeData> res) {
                Log.e("code", "" + res.b());
                // A value of 401 posts null without raising error, so observers must treat a null
                // HomeData separately from the error flag. Any other value besides 200 raises
                // error and posts nothing.
                if (res.b() == 401) {
                    Log.e("home", "401");
                    loading.b(false);
                    result.b(null);
                } else if (res.b() != 200) {
                    error.b(true);
                    loading.b(false);
                } else {
                    result.b(res.a());
                    loading.b(false);
                }
            }

            @Override
            public void a(b_2<HomeData> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                loading.b(false);
                error.b(true);
            }
        });
        return result;
    }

    /**
     * Get lives data for user unviewed messages
     */
    public LiveData<Integer> getUnviewedMessageCount(String token) {
        final r<Integer> result = new r<>();

        // res.a() is posted as received, which can be null. No flags are used, and a failure
        // leaves the result unset.
        api.getTotalUnviewedMessage(token).a(new d_2<Integer>() {
            @Override
            public void a(b_2<Integer> call, l_2<Integer> res) {

                result.b(res.a());

            }

            @Override
            public void a(b_2<Integer> call, Throwable t) {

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
