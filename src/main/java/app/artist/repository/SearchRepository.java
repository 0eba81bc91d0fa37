package app.artist.repository;

import androidx.lifecycle.LiveData;

import b.t.r;

import app.model.SearchResult;

import com.dev.cccmaster.Service.APIService;

import k.b_2;
import k.d_2;
import k.l_2;

import app.ui.widgets.ApiServiceProvider;

/**
 * Search and trending search share one flag pair, so overlapping calls overwrite each other's
 * loading and error state.
 */
public class SearchRepository {
    public r<Boolean> loading = new r<>();
    public r<Boolean> error = new r<>();
    public APIService api;
    public static SearchRepository instance;

    public SearchRepository() {
        api = ApiServiceProvider.getApiService();
    }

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
    public LiveData<SearchResult> search(String key, String time) {
        final r<SearchResult> result = new r<>();

        // Flags are reset before each request so an earlier failure does not remain set.
        loading.b(true);
        error.b(false);
        api.search(key,time).a(new d_2<SearchResult>() {
            @Override
            public void a(b_2<SearchResult> call, l_2<SearchResult> res) {
                // A 200 with a null res.a() posts null and also raises error through the next
                // check.
                if (res.b()==200) {
                    result.b(res.a());
                    loading.b(false);
                }

                if (res.a()== null) {
                    error.b(true);
                    loading.b(false);
                }
            }

            @Override
            public void a(b_2<SearchResult> call, Throwable t) {
                loading.b(false);
                error.b(true);

            }
        });
        return result;
    }

    /**
     * Get lives data for trend search
     *
     */
    public LiveData<SearchResult> getTrendingSearch(String key) {
        final r<SearchResult> result = new r<>();

        loading.b(true);
        error.b(false);
        // Only key is sent here. The result goes through the same flags as search.
        api.trendSearch(key).a(new d_2<SearchResult>() {
            @Override
            public void a(b_2<SearchResult> call, l_2<SearchResult> res) {
                if (res.b()==200) {
                    result.b(res.a());
                    loading.b(false);
                }

                if (res.a()== null) {
                    error.b(true);
                    loading.b(false);
                }
            }

            @Override
            public void a(b_2<SearchResult> call, Throwable t) {
                loading.b(false);
                error.b(true);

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
