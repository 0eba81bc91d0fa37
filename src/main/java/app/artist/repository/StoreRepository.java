package app.artist.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;

import b.t.r;

import app.model.AddressBody;
import app.model.AddressRequest;
import app.model.CartItem2;
import app.model.CartResponse;
import app.model.Order;
import app.model.OrderSummary2;
import app.model.ProductData;

import com.dev.cccmaster.Service.APIService;

import java.util.List;

import k.b_2;
import k.d_2;
import k.l_2;

import app.ui.widgets.ApiServiceProvider;

import okhttp3.ResponseBody;

/**
 * Products, address and command requests each keep their own flag pair. Both history calls reuse
 * the products flags, so they share state with product loading.
 */
public class StoreRepository {
    public static final String TAG = "StoreRepository";
    public r<Boolean> productsLoading = new r<>();
    public r<Boolean> productsError = new r<>();
    public r<Boolean> addressLoading = new r<>();
    public r<Boolean> addressError = new r<>();
    public r<Boolean> commandLoading = new r<>();
    public r<Boolean> commandError = new r<>();
    public static StoreRepository instance;
    public String token;
    public APIService api;


    public StoreRepository() {
        // Instances use the store service. getHistoryOrders2 is the exception and calls
        // getApiService directly.
        api = ApiServiceProvider.getStoreService();
    }

    public static StoreRepository getInstance() {
        if (instance == null) {
            instance = new StoreRepository();
        }
        return instance;
    }

    public LiveData<Boolean> getAddressError() {
        return addressError;
    }

    /**
     * Get lives data for all products per artist
     */


    public r<List<ProductData>> getProductsPerArtist(String token_type, String token) {

        final r<List<ProductData>> result = new r<>();

        // Flags are reset before the request so a previous error does not persist.
        productsLoading.b(true);
        productsError.b(false);

        api.getAllProductsPerArtist().a(new d_2<List<ProductData>>() {

            @Override

            public void a(b_2<List<ProductData>> call, l_2<List<ProductData>> res) {

                if (res.b() == 200) {
                    result.b(res.a());
                    productsLoading.b(false);
                    Log.e("data", "" + String.valueOf(res.a()));

                }

                if (res.a() == null) {
                    productsError.b(true);
                    productsLoading.b(false);
                }
            }

            @Override

            public void a(b_2<List<ProductData>> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                productsLoading.b(false);
                productsError.b(true);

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
     * "Bearer " is prefixed here, so callers pass the bare token. getCommandProduct passes its
     * token through unchanged.
     */
    public LiveData<List<Order>> getHistoryOrders2(String token) {
        Log.e(TAG, "getHistoryPurchases");
        final r<List<Order>> result = new r<>();

        productsLoading.b(true);
        productsError.b(false);

        ApiServiceProvider.getApiService().getHistoryOrders("Bearer " + token).a(new d_2<List<Order>>() {
            @Override
            public void a(b_2<List<Order>> call, l_2<List<Order>> response) {
                if (response.b() == 200) {

                    result.b(response.a());
                    productsLoading.b(false);


                }

                if (response.a() == null) {
                    productsError.b(true);
                    productsLoading.b(false);
                }
            }

            @Override
            public void a(b_2<List<Order>> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                productsLoading.b(false);
                productsError.b(true);

            }
        });
        return result;
    }

    /**
     * The request is keyed only by idUser, and the result is reported through the products flags.
     */
    public LiveData<List<OrderSummary2>> getHistoryPurchases(int idUser) {
        Log.e(TAG, "getHistoryPurchases: " + idUser);
        final r<List<OrderSummary2>> result = new r<>();

        productsLoading.b(true);
        productsError.b(false);

        api.getHistoryPurchases(idUser).a(new d_2<List<OrderSummary2>>() {
            @Override
            public void a(b_2<List<OrderSummary2>> call, l_2<List<OrderSummary2>> response) {
                if (response.b() == 200) {

                    result.b(response.a());
                    productsLoading.b(false);


                }

                if (response.a() == null) {
                    productsError.b(true);
                    productsLoading.b(false);
                }
            }

            @Override
            public void a(b_2<List<OrderSummary2>> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                productsLoading.b(false);
                productsError.b(true);

            }
        });
        return result;
    }


    public LiveData<CartItem2> getCommandProduct(int productId, String token) {
        final r<CartItem2> result = new r<>();

        // Command requests report only through commandLoading and commandError.
        commandLoading.b(true);
        commandError.b(false);
        api.getCommandProduct(productId, token).a(new d_2<CartItem2>() {
            @Override
            public void a(b_2<CartItem2> call, l_2<CartItem2> res) {
                Log.e(TAG, "onResponse: " + res.toString());
                if (res.b() == 200) {
                    Log.e(TAG, "onResponse: " + res.toString());
                    result.b(res.a());
                    commandLoading.b(false);
                }

                // This runs after the 200 branch, so a 200 whose res.a() is null posts null and
                // sets commandError.
                if (res.a() == null) {
                    Log.e(TAG, "onResponse: " + null);
                    commandError.b(true);
                    commandLoading.b(false);
                }
            }

            @Override
            public void a(b_2<CartItem2> call, Throwable t) {
                Log.e(TAG, "onFailure:getCommandProduct: " + t.getMessage());
                commandLoading.b(false);
                commandError.b(true);

            }
        });
        return result;
    }

    /**
     * Get lives data for adding an address to the cart
     */

    public LiveData<CartResponse> addAddressToCart(AddressRequest address) {
        // address.toString() runs before the request, so a null address throws here and no flag or
        // request follows.
        Log.e(TAG, "addAdressToCart: " + address.toString());
        addressLoading.b(true);
        addressError.b(false);

        final r<CartResponse> result = new r<>();

        api.addAdressToCard(address).a(new d_2<CartResponse>() {

            @Override

            public void a(b_2<CartResponse> call, l_2<CartResponse> res) {

                // For both 200 and 400, only whether a Set-Cookie header is present in res.d() is
                // logged. The header value is not kept.
                if (res.b() == 200) {
                    result.b(res.a());
                    addressLoading.b(false);
                    Log.e("cookies **", "" + (res.d().get("Set-Cookie") != null));

                }

                if(res.b() == 400){
                    Log.e("cookies **", "" + (res.d().get("Set-Cookie") != null));
                }

                // A 400 normally reaches this check, which is where addressError is raised for it.
                if (res.a() == null) {
                    addressError.b(true);
                    addressLoading.b(false);
                }
            }

            @Override

            public void a(b_2<CartResponse> call, Throwable t) {
                Log.e(TAG, "onFailure:addAdressToCart: " + t.getMessage());
                addressLoading.b(false);
                addressError.b(true);

            }
        });
        return result;
    }

    /**
     * functionnality to create address
     *
     */

    public void createAddress(AddressBody address) {

        // Nothing is returned and no flags are used. The outcome is only logged: res.a() when
        // res.e() is true, otherwise res.f().
        api.createAddress(address).a(new d_2<ResponseBody>() {

            @Override
            public void a(b_2<ResponseBody> call, l_2<ResponseBody> response) {
                if (response.e()) {
                    Log.i(TAG, response.a().toString());
                } else {
                    Log.e(TAG, response.f());
                }
            }

            @Override
            public void a(b_2<ResponseBody> call, Throwable t) {
                Log.e(TAG, t.getMessage());

            }
        });
    }
}
