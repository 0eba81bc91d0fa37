package app.artist.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;

import b.t.r;

import com.dev.cccmaster.Service.APIService;

import k.b_2;
import k.d_2;
import k.l_2;

import app.ui.widgets.ApiServiceProvider;

import org.json.JSONObject;

/**
 * One shared instance serves login, sign-up and reset, so the loading and error flags reflect
 * whichever of these calls last touched them.
 */
public class AuthRepository {
    public r<Boolean> loading = new r<>();
    public r<Boolean> error = new r<>();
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
        final r<Object> result = new r<>();

        // Both flags are reset before the request so an earlier failure does not stay visible
        // while this one runs.
        loading.b(true);
        error.b(false);
        api.login(mail, pass).a(new d_2<Object>() {
            @Override
            public void a(b_2<Object> call, l_2<Object> res) {
                // Only a value of 200 stores res.a(). Anything else stores the text from res.c(),
                // so observers may receive either kind of object.
                if (res.b()== 200) {
                    result.b(res.a());
                    loading.b(false);

                } else {
                    // If reading the text throws, nothing is stored and loading keeps its true
                    // value.
                    try {
                        result.b(res.c().string());
                        loading.b(false);


                    } catch (Exception e) {
                    }
                }

                // This runs after either branch, so error is also raised for a non-200 result
                // whose text was already stored.
                if (res.a()== null) {
                    error.b(true);
                    loading.b(false);
                }
            }

            @Override
            public void a(b_2<Object> call, Throwable t) {
                loading.b(false);
                error.b(true);

            }
        });
        return result;
    }

    /**
     * Get lives data for sign up
     *
     */
    public LiveData<Object> sign(String name, String last, String mail, String password, String c_password) {
        final r<Object> result = new r<>();

        loading.b(true);
        error.b(false);
        api.sign(name, last,mail,password,c_password).a(new d_2<Object>() {
            @Override
            public void a(b_2<Object> call, l_2<Object> res) {
                // Here res.e() decides between res.a() and the res.c() text parsed as a
                // JSONObject. A parse failure leaves the result unset.
                if (res.e()) {
                    Log.e("here","repoyyyy");

                    result.b(res.a());
                    Log.e("here","repo");

                } else {
                    try {
                        JSONObject j = new JSONObject(res.c().string());

                        result.b(j);
                        Log.e("data","d"+String.valueOf(result));

                    } catch (Exception e) {
                    }
                }
            }

            @Override

            public void a(b_2<Object> call, Throwable t) {
            }
        });
        return result;
    }


    /**
     * Get lives data to reset password
     *
     */
    public LiveData<Integer> reset(String mail) {
        final r<Integer> result = new r<>();

        api.reset(mail).a(new d_2<Object>() {
            @Override
            public void a(b_2<Object> call, l_2<Object> res) {
                // Only res.b() is posted. The shared flags are not touched, and a failure posts
                // nothing.
                result.b(res.b());
            }

            @Override
            public void a(b_2<Object> call, Throwable t) {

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
