/*
 * Builds Retrofit instances for a server API, each with Gson for JSON bodies and an RxJava 2 call
 * adapter so service methods can return Observable or Single types. It keeps two static caches: a
 * plain one, and one whose OkHttp client stores cookies in memory and sends them back on later
 * requests. The first call to each factory method fills its cache, and later calls return that
 * same object.
 */
package app.player;

import com.google.gson.GsonBuilder;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

    /**
     * Filled on the first createApi call and reused afterwards, so the baseUrl of later calls is
     * ignored and every service built from it targets the first base URL.
     */
    public static Retrofit apiClient;
    public static Retrofit apiClientWithCookies;

    public static Retrofit createApi(String baseUrl) {
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(25 * 60, TimeUnit.SECONDS)
                .readTimeout(25 * 60, TimeUnit.SECONDS)
                .writeTimeout(25 * 60, TimeUnit.SECONDS)
                .build();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // This is the client handed to Retrofit, built with OkHttp's default timeouts and no
        // interceptors.
        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        new GsonBuilder().setLenient().create();

        if (apiClient == null) {
            apiClient = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();

        }
        return apiClient;

    }

    public static Retrofit createApiWithCookies(String baseUrl) {
        /************* COOKIES MANAGER *********************************************/
        CookieManager cookieManager = new CookieManager();
        // ACCEPT_ALL keeps cookies from any host, and the manager's default store lives only in
        // memory, so cookies last only as long as this client object.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        /************* CLIENTS *****************************************************/
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(25 * 60, TimeUnit.SECONDS)
                .readTimeout(25 * 60, TimeUnit.SECONDS)
                .writeTimeout(25 * 60, TimeUnit.SECONDS)
                .build();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // JavaNetCookieJar connects the java.net CookieManager to OkHttp, so Set-Cookie headers
        // from responses are sent again on later requests through this client.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .build();

        new GsonBuilder().setLenient().create();

        // Only the first call's cookie manager and client are kept; those made on later calls are
        // discarded.
        if (apiClientWithCookies == null) {
            apiClientWithCookies = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();

        }
        return apiClientWithCookies;

    }
}
