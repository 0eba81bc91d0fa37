/*
 * Runs a text search and a trending-search request through the service from ApiServiceProvider,
 * each returning a new LiveData holding the SearchResult. Both methods share one loading and error
 * pair, so whichever request finishes first lowers loading even while the other is still pending.
 * Loading is raised and error cleared before each enqueue, then the callback posts the reply and
 * lowers loading.
 */
package app.artist.repository;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import app.model.SearchResult;

import com.dev.cccmaster.Service.APIService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.widgets.ApiServiceProvider;

public class SearchRepository {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> error = new MutableLiveData<>();
    public APIService api;
    public static SearchRepository instance;

    public SearchRepository() {
        api = ApiServiceProvider.getApiService();
    }

    /**
     * Created on the first call and reused afterwards; the public constructor still allows
     * separate instances with their own flags.
     */
    public static SearchRepository getInstance() {
        if (instance == null) {
            instance = new SearchRepository();
        }
        return instance;
    }

    /**
     * Get lives data for search
     *
     */
    public LiveData<SearchResult> search(String token, String query) {
        final MutableLiveData<SearchResult> result = new MutableLiveData<>();

        loading.setValue(true);
        error.setValue(false);
        // token and query are passed to the service as given, with no prefix added.
        api.search(token,query).enqueue(new Callback<SearchResult>() {
            @Override
            public void onResponse(Call<SearchResult> call, Response<SearchResult> res) {
                // A 200 with a null res.body() posts null and also raises error through the next
                // check.
                if (res.code()==200) {
                    result.setValue(res.body());
                    loading.setValue(false);
                }

                if (res.body()== null) {
                    error.setValue(true);
                    loading.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<SearchResult> call, Throwable t) {
                loading.setValue(false);
                error.setValue(true);

            }
        });
        return result;
    }

    /**
     * Get lives data for trend search
     *
     */
    public LiveData<SearchResult> getTrendingSearch(String token) {
        final MutableLiveData<SearchResult> result = new MutableLiveData<>();

        loading.setValue(true);
        error.setValue(false);
        // Only token is sent here. The result goes through the same flags as search.
        api.trendSearch(token).enqueue(new Callback<SearchResult>() {
            @Override
            public void onResponse(Call<SearchResult> call, Response<SearchResult> res) {
                // Example: a 200 with a result posts it and lowers loading, leaving error false; a
                // 404 skips this branch, and Retrofit's null body for it raises error below.
                if (res.code()==200) {
                    result.setValue(res.body());
                    loading.setValue(false);
                }

                if (res.body()== null) {
                    error.setValue(true);
                    loading.setValue(false);
                }
            }

            // Only network or read failures reach here, so the result stays unset.
            @Override
            public void onFailure(Call<SearchResult> call, Throwable t) {
                loading.setValue(false);
                error.setValue(true);

            }
        });
        return result;
    }

    /**
     * Observers of search and getTrendingSearch read this same pair.
     */
    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getError() {
        return error;
    }
}
