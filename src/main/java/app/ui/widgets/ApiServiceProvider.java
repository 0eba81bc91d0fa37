/*
 * Creates APIService clients from ApiClient, both aimed at BACKEND_URL; getStoreService uses the
 * cookie-keeping variant.
 */
package app.ui.widgets;

import android.util.Log;

import app.player.ApiClient;

import com.dev.cccmaster.Service.APIService;

public class ApiServiceProvider {
    public static final String CULTURE_URL = "https://site.example/";
    /**
     * Read once at class load from the backend.url system property, else the built-in default.
     */
    public static final String BACKEND_URL = System.getProperty("backend.url", "https://backend.example/");

    public static APIService getApiService() {
        return ApiClient.createApi(BACKEND_URL ).create(APIService.class);
    }
    public static APIService getStoreService() {
        Log.e("here","in store");
        return ApiClient.createApiWithCookies(BACKEND_URL).create(APIService.class);
    }

}
