/*
 * Talks to the store service for product lists, order and purchase history, the cart and
 * addresses, returning each reply as a new LiveData. Three loading and error pairs split the work:
 * products for the product list and both history calls, command for addToCart, and address for
 * addAddressToCart, while createAddress only logs. Each flagged method raises its loading and
 * clears its error, enqueues, and in the callback posts a 200 body and lowers loading, raising
 * error whenever the body is null.
 */
package app.artist.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import app.model.AddressBody;
import app.model.AddressRequest;
import app.model.AddToCartResponse;
import app.model.CartResponse;
import app.model.Order;
import app.model.PurchaseSummary;
import app.model.ProductData;

import com.dev.cccmaster.Service.APIService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.widgets.ApiServiceProvider;

import okhttp3.ResponseBody;

public class StoreRepository {
    /**
     * Log tag for the messages written by this class.
     */
    public static final String TAG = "StoreRepository";
    /**
     * Shared by getProductsPerArtist, getHistoryOrders and getHistoryPurchases, so an observer of
     * this pair cannot tell which of them is running.
     */
    public MutableLiveData<Boolean> productsLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> productsError = new MutableLiveData<>();
    /**
     * The address pair is driven only by addAddressToCart, and the command pair only by addToCart.
     */
    public MutableLiveData<Boolean> addressLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> addressError = new MutableLiveData<>();
    public MutableLiveData<Boolean> commandLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> commandError = new MutableLiveData<>();
    public static StoreRepository instance;
    public String token;
    public APIService api;


    public StoreRepository() {
        // Instances use the store service. getHistoryOrders is the exception and calls
        // getApiService directly.
        api = ApiServiceProvider.getStoreService();
    }

    /**
     * Built on the first call with the store service and returned unchanged afterwards.
     */
    public static StoreRepository getInstance() {
        if (instance == null) {
            instance = new StoreRepository();
        }
        return instance;
    }

    /**
     * Exposes addressError as LiveData, though the field itself stays public.
     */
    public LiveData<Boolean> getAddressError() {
        return addressError;
    }

    /**
     * Get lives data for all products per artist
     */


    public MutableLiveData<List<ProductData>> getProductsPerArtist(String token, String artistStore) {

        // Returned as MutableLiveData, unlike the other methods, so callers can also set it.
        final MutableLiveData<List<ProductData>> result = new MutableLiveData<>();

        productsLoading.setValue(true);
        productsError.setValue(false);

        api.getAllProductsPerArtist().enqueue(new Callback<List<ProductData>>() {

            @Override

            public void onResponse(Call<List<ProductData>> call, Response<List<ProductData>> res) {

                // Example: a 200 with a list posts it and lowers productsLoading. A 500 skips
                // this, and because Retrofit's body is null for non-2xx replies, productsError is
                // raised below with no result posted.
                if (res.code() == 200) {
                    result.setValue(res.body());
                    productsLoading.setValue(false);
                    Log.e("data", "" + res.body());

                }

                if (res.body() == null) {
                    productsError.setValue(true);
                    productsLoading.setValue(false);
                }
            }

            @Override

            public void onFailure(Call<List<ProductData>> call, Throwable t) {
                // Logs the throwable with its stack trace before lowering loading and raising the
                // error.
                Log.e("Error", "onFailure: ", t);
                productsLoading.setValue(false);
                productsError.setValue(true);

            }
        });
        return result;
    }


    public LiveData<Boolean> getCommandError() {
        return commandError;
    }

    public LiveData<Boolean> getProductsLoading() {
        return productsLoading;
    }

    public LiveData<Boolean> getAddressLoading() {
        return addressLoading;
    }

    public LiveData<Boolean> getCommandLoading() {
        return commandLoading;
    }


    public LiveData<Boolean> getProductsError() {
        return productsError;
    }


    /**
     * "Bearer " is prefixed here, so callers pass the bare token. addToCart passes its
     * email through unchanged.
     */
    public LiveData<List<Order>> getHistoryOrders(String token) {
        Log.e(TAG, "getHistoryPurchases");
        final MutableLiveData<List<Order>> result = new MutableLiveData<>();

        // The history calls reuse the product flags, so starting one while products load clears
        // productsError for both.
        productsLoading.setValue(true);
        productsError.setValue(false);

        ApiServiceProvider.getApiService().getHistoryOrders("Bearer " + token).enqueue(new Callback<List<Order>>() {
            @Override
            public void onResponse(Call<List<Order>> call, Response<List<Order>> response) {
                if (response.code() == 200) {

                    result.setValue(response.body());
                    productsLoading.setValue(false);


                }

                // A 200 with a null body both posts null above and raises productsError here.
                if (response.body() == null) {
                    productsError.setValue(true);
                    productsLoading.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<List<Order>> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                productsLoading.setValue(false);
                productsError.setValue(true);

            }
        });
        return result;
    }

    /**
     * Sends only the numeric user id, with no token, to the store service.
     */
    public LiveData<List<PurchaseSummary>> getHistoryPurchases(int idUser) {
        Log.e(TAG, "getHistoryPurchases: " + idUser);
        final MutableLiveData<List<PurchaseSummary>> result = new MutableLiveData<>();

        productsLoading.setValue(true);
        productsError.setValue(false);

        api.getHistoryPurchases(idUser).enqueue(new Callback<List<PurchaseSummary>>() {
            @Override
            public void onResponse(Call<List<PurchaseSummary>> call, Response<List<PurchaseSummary>> response) {
                if (response.code() == 200) {

                    result.setValue(response.body());
                    productsLoading.setValue(false);


                }

                // Same trace as getHistoryOrders: a 404 leaves the result unset and raises
                // productsError.
                if (response.body() == null) {
                    productsError.setValue(true);
                    productsLoading.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<List<PurchaseSummary>> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                productsLoading.setValue(false);
                productsError.setValue(true);

            }
        });
        return result;
    }


    /**
     * Posts the AddToCartResponse on a 200, with the command flags tracking progress.
     */
    public LiveData<AddToCartResponse> addToCart(int productId, String email) {
        final MutableLiveData<AddToCartResponse> result = new MutableLiveData<>();

        // commandError is cleared before each add, so an earlier failed add does not show during
        // this one.
        commandLoading.setValue(true);
        commandError.setValue(false);
        api.addToCart(productId, email).enqueue(new Callback<AddToCartResponse>() {
            @Override
            public void onResponse(Call<AddToCartResponse> call, Response<AddToCartResponse> res) {
                Log.e(TAG, "onResponse: " + res.toString());
                if (res.code() == 200) {
                    Log.e(TAG, "onResponse: " + res.toString());
                    result.setValue(res.body());
                    commandLoading.setValue(false);
                }

                // This runs after the 200 branch, so a 200 whose res.body() is null posts null and
                // sets commandError.
                if (res.body() == null) {
                    Log.e(TAG, "onResponse: " + null);
                    commandError.setValue(true);
                    commandLoading.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<AddToCartResponse> call, Throwable t) {
                // Only the message is logged here, not the stack trace as in the product methods.
                Log.e(TAG, "onFailure:getCommandProduct: " + t.getMessage());
                commandLoading.setValue(false);
                commandError.setValue(true);

            }
        });
        return result;
    }

    /**
     * Get lives data for adding an address to the cart
     */

    public LiveData<CartResponse> addAddressToCart(AddressRequest address) {
        // address.toString() runs before the flags change, so a null address throws here and
        // neither flag moves.
        Log.e(TAG, "addAdressToCart: " + address.toString());
        addressLoading.setValue(true);
        addressError.setValue(false);

        final MutableLiveData<CartResponse> result = new MutableLiveData<>();

        api.addAddressToCart(address).enqueue(new Callback<CartResponse>() {

            @Override

            public void onResponse(Call<CartResponse> call, Response<CartResponse> res) {

                // For both 200 and 400, only whether a Set-Cookie header is present in res.headers() is
                // logged. The header value is not kept.
                if (res.code() == 200) {
                    result.setValue(res.body());
                    addressLoading.setValue(false);
                    Log.e("cookies **", "" + (res.headers().get("Set-Cookie") != null));

                }

                // A 400 only logs the header check. No result is posted, and the null body check
                // below raises addressError.
                if(res.code() == 400){
                    Log.e("cookies **", "" + (res.headers().get("Set-Cookie") != null));
                }

                if (res.body() == null) {
                    addressError.setValue(true);
                    addressLoading.setValue(false);
                }
            }

            @Override

            public void onFailure(Call<CartResponse> call, Throwable t) {
                Log.e(TAG, "onFailure:addAdressToCart: " + t.getMessage());
                addressLoading.setValue(false);
                addressError.setValue(true);

            }
        });
        return result;
    }

    /**
     * functionnality to create address
     *
     */

    public void createAddress(AddressBody address) {

        // Nothing is returned and no flags are used. The outcome is only logged: res.body() when
        // res.isSuccessful() is true, otherwise res.message().
        api.createAddress(address).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful accepts any 2xx code, not only the 200 the other methods check.
                if (response.isSuccessful()) {
                    Log.i(TAG, response.body().toString());
                } else {
                    Log.e(TAG, response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure is only logged; callers get no signal that the address was not
                // created.
                Log.e(TAG, t.getMessage());

            }
        });
    }
}
