/*
 * Shows one product read from preferences and lets the user pick a quantity before ordering it.
 * onCreate inflates the layout, binds views in initViews, turns the JSON saved under "Product" in
 * the MY_ARTIST preferences into a ProductData and fills the screen through showProduct, which
 * also sets the whole-number unit price. The plus and minus buttons move count between 1 and 5,
 * and updateQuantity keeps quantity, total and the price label in step. For a purchasable product,
 * the sell button saves the product id, quantity, city and names into the TOKEN_SESSION
 * preferences for the delivery screen. placeCommand and loadProductCommand send the product to the
 * backend and open CommandDescriptionActivity with an OrderSummary built from the reply.
 */
package com.dev.cccmaster.View.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import app.model.CommandeRequest;
import app.model.BillingDetail;
import app.model.CommandeResponse;
import app.model.OrderSummary;
import app.model.ProductData;
import app.model.ShippingDetail;
import app.model.Size;
import app.model.TagCatalog;
import app.model.UserInfo;
import app.ui.adapters.ImagePagerAdapter;
import app.ui.widgets.ApiServiceProvider;
import app.viewmodel.StoreViewModel;

import com.dev.cccmaster.R;
import com.dev.cccmaster.Service.APIService;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDescriptionActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ViewPager productViewPager;
    private TextView priceTextView, nameTextView, descriptionTitleTextView, descriptionTextView, infoTextView, reductionTextView;
    private ImageButton addButton, removeButton;
    private Button stockButton, sellButton, button;
    private String productLink;
    private ConstraintLayout progressLayout, noChatLayout, errorLayout;
    private StoreViewModel storeViewModel;
    private ProgressDialog progressDialog;
    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";
    public static final String MY_ARTIST_KEY = "MY_ARTIST";
    public static final String ID_CART_KEY = "ID_CART";
    public static final String USER_INFO_KEY = "USER_INFO";

    public static final String LOG_TAG = "ProductDescription";
    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    private SharedPreferences userInfoPrefs,artistPrefs;
    /**
     * Session token read in onCreate from the "Token" key, or "No token defined" when none is
     * saved; placeCommand sends it after "Bearer ".
     */
    private String token;
    /**
     * Selected quantity, starting at 1; increaseQuantity and decreaseQuantity keep it within 1 to
     * 5, and the sell button copies it into quantity before saving it.
     */
    int count = 1;
    ProductData productData;
    /**
     * quantity follows count after each change; total is price times quantity and is only assigned
     * in updateQuantity, so it stays 0 until a plus or minus press.
     */
    private int quantity, total;
    /**
     * Editor on the TOKEN_SESSION preferences, created when the sell button is pressed.
     */
    private SharedPreferences.Editor addressEditor;
    /**
     * Whole-number unit price set in showProduct; updateQuantity multiplies it by the new
     * quantity.
     */
    private int price;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_description_fragmentnv);
        // initViews must follow setContentView, because its findViewById calls search the inflated
        // layout, and must precede showProduct, which writes into those views.
        initViews();
        SharedPreferences sharedPreferences = getSharedPreferences(TOKEN_SESSION_KEY, Context.MODE_PRIVATE);
        storeViewModel = ViewModelProviders.of(this).get(StoreViewModel.class);
        token = sharedPreferences.getString("Token", "No token defined");
        artistPrefs = getSharedPreferences(MY_ARTIST_KEY, Context.MODE_PRIVATE);
        // A product JSON must have been saved under "Product" before this screen opens; for the
        // empty default, Gson.fromJson returns null.
        String productJson = artistPrefs.getString("Product", "");
        Gson gson = new Gson();
        productData = gson.fromJson(productJson, ProductData.class);
        showProduct(productData);

        // Only a purchasable product gets a sell listener; otherwise the badge turns red and the
        // sell button is made unclickable.
        if (productData.getPurchasable() == true) {
            stockButton.setText(getResources().getString(R.string.on_stock_txt));
            stockButton.setBackgroundColor(getResources().getColor(R.color.colorGreen));
            Log.e("here", "herein sthhh");
            sellButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("here", "here");
                    // The "User_Info" entry must hold a user whose city is set, because getCity()
                    // is dereferenced below.
                    userInfoPrefs = getSharedPreferences(USER_INFO_KEY, Context.MODE_PRIVATE);
                    UserInfo userInfo = new Gson().fromJson(userInfoPrefs.getString("User_Info", ""), UserInfo.class);
                    Intent intent = new Intent(ProductDescriptionActivity.this, AdressDeliveryActivity.class);
                    SharedPreferences tokenPrefs = getSharedPreferences(TOKEN_SESSION_KEY, Context.MODE_PRIVATE);
                    // These values sit in the TOKEN_SESSION preferences next to the token; apply()
                    // writes to disk asynchronously but updates the in-memory preferences at once,
                    // so the started activity can read them.
                    addressEditor = tokenPrefs.edit();
                    addressEditor.putInt("objID", productData.getId());
                    quantity = count;
                    addressEditor.putInt("quantity", quantity);
                    addressEditor.putString("city", userInfo.getCity().toString());
                    addressEditor.putString("name", userInfo.getFirstName());
                    addressEditor.putString("lastname", userInfo.getLastName());
                    addressEditor.apply();
                    startActivity(intent);
                }
            });
        } else {
            stockButton.setText(getResources().getString(R.string.out_stock_txt));
            stockButton.setBackgroundColor(getResources().getColor(R.color.colorRed));
            sellButton.setClickable(false);
        }


        // The toolbar's up arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Lowers count by one, down to a floor of 1, where it only shows a toast; for example, count 2
     * becomes 1, and updateQuantity(1) resets the label and total to the unit price.
     */
    public void decreaseQuantity() {
        if (count > 1) {
            count -= 1;
            updateQuantity(count);
        } else {
            Toast.makeText(getApplicationContext(), "Vous ne pouvez pas choisir quantité inférieur a 1", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * count only moves in steps of one from 1, so the != 5 test stops it at 5: from 4 a press
     * gives 5, and from 5 it shows a toast.
     */
    public void increaseQuantity() {

        // The quantity is capped at 5
        if (count != 5) {
            count += 1;
            updateQuantity(count);
        } else {
            Toast.makeText(getApplicationContext(), "Vous ne pouvez pas choisir quantité supérieur a 5", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the quantity label, quantity, price text and total in step. For example, price 12 and
     * newQuantity = 3 show "36€" and set total to 36.
     */
    private void updateQuantity(int newQuantity) {
        // The quantity label is looked up on each call rather than kept in a field.
        TextView quantityTextView = findViewById(R.id.productdes_quantity);
        quantityTextView.setText("" + newQuantity);
        quantity = newQuantity;
        priceTextView.setText(String.valueOf(price * newQuantity) + "€");
        total = (newQuantity * price);

    }

    /**
     * Binds the views and wires the plus and minus buttons; setSupportActionBar must run before
     * getSupportActionBar(), which then returns the toolbar-backed action bar.
     */
    public void initViews() {
        toolbar = findViewById(R.id.product_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        errorLayout = findViewById(R.id.list_contact_error_layout);
        progressLayout = findViewById(R.id.list_contact_progress_layout);
        noChatLayout = findViewById(R.id.noChat_layout);
        productViewPager = findViewById(R.id.product_viewPager);
        priceTextView = findViewById(R.id.price_textView);
        nameTextView = findViewById(R.id.nameproduct_textView);
        descriptionTextView = findViewById(R.id.desc_content_textView);
        reductionTextView = findViewById(R.id.reduction_textView);
        stockButton = findViewById(R.id.stock_button);
        sellButton = findViewById(R.id.sell_button);
        addButton = findViewById(R.id.productdes_add);
        removeButton = findViewById(R.id.productdes_rem);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increaseQuantity();
            }
        });
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decreaseQuantity();
            }
        });
    }

    public void showProduct(ProductData productData) {
        setTitle(productData.getName());
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(getApplicationContext(), productData.getImages());
        productViewPager.setAdapter(pagerAdapter);
        // The first label puts the euro sign before the number, while updateQuantity puts it
        // after; for example, "€12" becomes "24€" after one plus press.
        priceTextView.setText("€" + productData.getPrice());
        // getPrice() must hold a whole number, because Integer.parseInt throws
        // NumberFormatException on text such as "12.50" or an empty string.
        price = Integer.parseInt(productData.getPrice());
        nameTextView.setText(productData.getName());
        // Html.fromHtml parses the HTML description, and toString() keeps only its text, dropping
        // formatting such as bold.
        String description = Html.fromHtml(productData.getDescription()).toString();
        descriptionTextView.setText(description);
        reductionTextView.setText("");

    }


    /**
     * Sends a CommandeRequest for one product with Retrofit and, on a 200 reply, saves the order
     * id and opens CommandDescriptionActivity with an OrderSummary; progressDialog must hold a
     * dialog when the reply arrives, since onResponse dismisses it first.
     */
    private void placeCommand(int objectId, String products, String coupon, String extra, String city, String billing) {
        OkHttpClient client = new OkHttpClient.Builder()

                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder ongoing = request.newBuilder();
                        return chain.proceed(ongoing.build());

                    }
                })
                .build();

        // Retrofit resolves APIService paths against BACKEND_URL and converts JSON bodies with
        // Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(ApiServiceProvider.BACKEND_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);

        CommandeRequest commandeRequest = new CommandeRequest();

        commandeRequest.setProductId(objectId);
        commandeRequest.setProducts(products);
        commandeRequest.setCoupon(coupon);
        // The postcode is fixed at "4000" for every request; city and billing come from the
        // arguments.
        commandeRequest.setZipCode("4000");
        commandeRequest.setBilling(billing);
        commandeRequest.setCity(city);


        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can touch views and start activities.
        Call<CommandeResponse> orderCall = service.setCommandeProduct("Bearer " + token, commandeRequest);
        orderCall.enqueue(new Callback<CommandeResponse>() {

            @Override
            public void onResponse(Call<CommandeResponse> call, retrofit2.Response<CommandeResponse> response) {
                Log.d("Response", String.valueOf(response.code()));
                progressDialog.dismiss();

                // A 400 logs its error body here and then also reaches the else branch below,
                // since only 200 is handled separately.
                if (response.code() == 400) {

                    try {
                        Log.d("Errorcode400", response.errorBody().string());
                        new JSONObject(response.errorBody().string());
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The logging lines take element 0 of the link and line-item lists, so a 200 reply
                // must carry at least one of each.
                if (response.code() == 200) {
                    BillingDetail billingDetail = response.body().getBilling();
                    ShippingDetail shippingDetail = response.body().getShipping();
                    TagCatalog tagCatalog = response.body().getLinks();
                    List<Size> lineItems = response.body().getLineItems();
                    CommandeResponse order = response.body();
                    Log.d("ReponseSaveUSer", String.valueOf(response.body().getBilling()));
                    Log.d("ReponseSaveUSer", String.valueOf(billingDetail.getFirstName()));
                    Log.d("ReponseSaveUSerLink", String.valueOf(tagCatalog.getLinks().get(0).getHref()));
                    Log.d("ReponseSaveUSerSub", String.valueOf(lineItems.get(0).getSubtotal()));
                    Intent intent = new Intent(ProductDescriptionActivity.this, CommandDescriptionActivity.class);
                    SharedPreferences sharedPreferences = getSharedPreferences(ID_CART_KEY, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The order id is kept under "id_cart" in the ID_CART preferences for later
                    // screens.
                    editor.putInt("id_cart", order.getId());
                    editor.apply();
                    Bundle bundle = new Bundle();
                    OrderSummary orderSummary = new OrderSummary();
                    orderSummary.setFirstName(billingDetail.getFirstName());
                    orderSummary.setLastName(billingDetail.getLastName());
                    orderSummary.setAddress(billingDetail.getAddress());
                    // The image and name are set only when the product has a first image that is
                    // not null.
                    if (!productData.getImages().isEmpty() && productData.getImages().get(0) != null) {
                        orderSummary.setProductImage(productData.getImages().get(0).getSrc());
                        orderSummary.setProductName(productData.getName());
                    }
                    orderSummary.setTax(order.getTotalTax());
                    orderSummary.setTotal(Integer.toString(total + 10));
                    Log.d("BigTotal", String.valueOf(total));
                    Log.d("BigTotal", String.valueOf(order.getTotal()));
                    Log.d("BigTotalTaxe", String.valueOf(order.getTotalTax()));
                    // This setTotal replaces the string set a few lines above, so the summary
                    // carries the server's total.
                    orderSummary.setTotal(order.getTotal());
                    orderSummary.setDelivery(order.getShippingTotal());
                    orderSummary.setShipping(shippingDetail);
                    orderSummary.setProductLink(artistPrefs.getString("ProductLink", ""));
                    // The subtotal is the local price times quantity; for example, unit price 12
                    // and quantity 3 give "36".
                    orderSummary.setSubTotal(String.valueOf(total));
                    bundle.putSerializable("Product_command", orderSummary);
                    bundle.putString("zipCode", billingDetail.getPostcode());
                    bundle.putInt("orderID", order.getId());
                    // The same bundle goes under "Bundle1", "zip" and "ID", and the order id also
                    // travels alone as the int extra "cardID".
                    intent.putExtra("Bundle1", bundle);
                    intent.putExtra("cardID", order.getId());
                    intent.putExtra("zip", bundle);
                    intent.putExtra("ID", bundle);
                    startActivity(intent);
                    // finish() removes this screen, so pressing back on the summary does not
                    // return to the product.
                    finish();

                } else {
                    try {
                        Log.v("Response", response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommandeResponse> call, Throwable t) {
                // Network errors, or errors while building the request or reading the reply, are
                // only logged here.
                Log.d("Response", t.getMessage());
            }
        });
    }

    /**
     * Asks StoreViewModel to add the product to the cart and, once the LiveData delivers a
     * non-null reply, saves the cart id and opens CommandDescriptionActivity; a null reply only
     * closes the dialog. The local progressDialog shadows the field of the same name.
     */
    public void loadProductCommand(int productId, String token) {
        ProgressDialog progressDialog = ProgressDialog.show(this, "", "En cours. Attendez s'il vous plait...", true);
        // The loading LiveData shows and hides this same dialog while the request runs.
        storeViewModel.observeCommandLoading().observe(this, isLoading -> {
            if (isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });
        storeViewModel.addToCart(productId,token).observe(this, response -> {
            progressDialog.dismiss();
            if (response != null) {
                Log.e(LOG_TAG, "getProductCommand: " + response.getAddresses().size());
                Intent intent = new Intent(this, CommandDescriptionActivity.class);
                SharedPreferences sharedPreferences = getSharedPreferences(ID_CART_KEY, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("id_cart", response.getData().getId());
                editor.apply();
                Bundle bundle = new Bundle();
                OrderSummary orderSummary = new OrderSummary();
                orderSummary.setFirstName(response.getData().getCustomerFirstName());
                orderSummary.setLastName(response.getData().getCustomerLastName());
                // The last address in the reply is used; for example, with three addresses, index
                // 2. An empty list leaves the address unset.
                if (response.getAddresses().size() > 0) {
                    orderSummary.setAddress(response.getAddresses().get(response.getAddresses().size() - 1));
                }
                // get(0) needs at least one item, and the image chain needs that item's product to
                // have an image.
                if (response.getData().getItems().get(0) != null) {
                    orderSummary.setProductImage(response.getData().getItems().get(0).getProduct().getImages().get(0).getSrc());
                    orderSummary.setProductName(response.getData().getItems().get(0).getProduct().getName());
                }
                orderSummary.setTax(response.getData().getTaxTotal());
                orderSummary.setTotal(response.getData().getGrandTotal());
                // Delivery comes from the reply's default rate, whereas placeCommand uses the
                // order's shipping total.
                orderSummary.setDelivery(response.getRates().getDefaultRate());
                orderSummary.setSubTotal(response.getData().getSubTotal());
                bundle.putSerializable("Product_command", orderSummary);
                intent.putExtra("Bundle1", bundle);
                startActivity(intent);
                finish();


            }

        });



    }


    /**
     * These static accessors read or write private state of a given instance; each setter returns
     * the value it assigns.
     */
    public static int getTotal(ProductDescriptionActivity productDescriptionActivity) {
        return productDescriptionActivity.total;
    }

    public static ProgressDialog getProgressDialog(ProductDescriptionActivity productDescriptionActivity) {
        return productDescriptionActivity.progressDialog;

    }

    public static ProductData getProductData(ProductDescriptionActivity productDescriptionActivity) {
        return productDescriptionActivity.productData;
    }

    public static int getQuantity(ProductDescriptionActivity productDescriptionActivity) {
        return productDescriptionActivity.quantity;
    }

    public static SharedPreferences.Editor getAddressEditor(ProductDescriptionActivity productDescriptionActivity) {
        return productDescriptionActivity.addressEditor;
    }

    public static SharedPreferences getArtistPrefs(ProductDescriptionActivity productDescriptionActivity) {
        return productDescriptionActivity.artistPrefs;
    }

    public static SharedPreferences.Editor setAddressEditor(ProductDescriptionActivity productDescriptionActivity, SharedPreferences.Editor editor) {
        return productDescriptionActivity.addressEditor = editor;
    }

    public static int setQuantity(ProductDescriptionActivity productDescriptionActivity, int quantity) {
        return productDescriptionActivity.quantity = quantity;
    }
}
