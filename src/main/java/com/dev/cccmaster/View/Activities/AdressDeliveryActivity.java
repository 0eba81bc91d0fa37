/*
 * Collects a delivery address, checks it, saves it locally and places an order for one product
 * through a REST call, then opens the order summary screen when the call succeeds. onCreate builds
 * the form through initViews, which reads session values from preferences (intent extras take
 * their place) and fills two index-aligned spinners from a bundled country JSON asset; it then
 * prefills the names from the stored user record. The register button runs submitForm, which puts
 * matching shipping and billing AddressBody objects into cart, pushes cart to the observers held
 * by the application object, stores it as JSON, shows a progress dialog and calls sendOrder. The
 * Retrofit callback in sendOrder dismisses that dialog, so the dialog has to exist before the
 * request goes out.
 */
package com.dev.cccmaster.View.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.model.AddressBody;
import app.model.AddressRequest;
import app.model.BillingDetail;
import app.model.CommandeRequest;
import app.model.Country;
import app.model.CommandeResponse;
import app.model.OrderSummary;
import app.model.ProductData;
import app.model.ShippingDetail;
import app.model.Size;
import app.model.TagCatalog;
import app.model.UserInfo;
import app.ui.mvp.PresenterView;
import app.ui.mvp.ViewPresenter;
import app.ui.widgets.ApiServiceProvider;
import com.google.gson.Gson;

import com.dev.cccmaster.AppNotification;
import com.dev.cccmaster.R;
import com.dev.cccmaster.Service.APIService;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the notifying side of an observer setup whose observer list belongs to the
 * AppNotification application object, not to this activity.
 */
public class AdressDeliveryActivity extends AppCompatActivity implements ViewPresenter {

    public UserInfo user;
    public EditText phoneEditText;
    public TextView titleTextView;
    public EditText nameEditText;
    public EditText lastNameEditText;
    public EditText addressEditText;
    public EditText cityEditText;
    public EditText postalCodeEditText;
    public Button registerButton;
    public String firstName;
    public String lastName;
    public String city;
    public Spinner dialCodeSpinner;
    public Spinner countrySpinner;
    /**
     * dialCodes and countries are index-aligned: loadCountryCodes appends to both in the same loop
     * pass, and both spinner listeners read the two lists at the same position.
     */
    public List<String> dialCodes;
    public List<Country> countries;
    public ProgressDialog progressDialog;
    /**
     * Reused across submits; each valid submit replaces both of its addresses before it is sent to
     * observers and saved.
     */
    public AddressRequest cart = new AddressRequest();
    /**
     * Starts as "+33" in initViews and is replaced whenever either spinner reports a selection.
     */
    public String dialCode;
    /**
     * Stays null until a spinner listener fires; submitForm then leaves the country fields unset
     * and passes a null country to sendOrder.
     */
    public Country selectedCountry;
    public int quantity;
    public ProductData product;
    /**
     * Product id from session preferences or intent extras, sent as the order's productId.
     */
    public int objectId;
    public SharedPreferences artistPrefs;
    public SharedPreferences userInfoPrefs;
    public static final String ADDRESS_PREFS = "ADDRESS";
    public static final String USER_INFO_PREFS = "USER_INFO";
    public static final String ARTIST_PREFS = "MY_ARTIST";

    /**
     * Read from TOKEN_SESSION with a placeholder default and sent as a Bearer header in sendOrder.
     */
    public String token;

    /**
     * Uses the window token of the view that lost focus; each focus listener below calls this.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_address_layout);
        initViews();

        // Keeps the soft keyboard closed when the screen opens, even though the form holds text
        // fields.
        this.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The user record is stored as JSON under User_Info; its names prefill the form and its
        // email goes into both addresses.
        userInfoPrefs = getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE);
        Gson userGson = new Gson();
        String userJson = userInfoPrefs.getString("User_Info", "");
        user = userGson.fromJson(userJson, UserInfo.class);

        nameEditText.setText(user.getFirstName());
        lastNameEditText.setText(user.getLastName());

        // Each of these four fields hides the keyboard when it loses focus; the two name fields
        // have no such listener.
        addressEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        cityEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        postalCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        // Touching the title acts as a back press with a slide_down exit animation; returning true
        // consumes the touch.
        titleTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onBackPressed();
                overridePendingTransition(R.anim.slide_down, R.anim.slide_down);
                return true;
            }
        });
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
    }

    /**
     * Validates inputs and shows an error if one is invalid.
     * Otherwise stores the delivery address and places the order.
     */
    public void submitForm() {
        // The pattern allows an empty string, so an empty postal code passes here and is caught by
        // the blank check further down; "75A01" is rejected here.
        if (!Pattern.matches("[0-9]*", postalCodeEditText.getText().toString())) {
            Toast.makeText(this, "Code postal doit contenir uniquement des caractères " +
                    "numériques ", Toast.LENGTH_LONG).show();
            return;
        }
        // Checks run in the order phone, address, city, postal code, and only the first empty
        // field gets a toast.
        if (phoneEditText.getText().toString().trim().equals("")) {
            Toast.makeText(this, "Téléphone ne doit être vide", Toast.LENGTH_LONG).show();
        } else if (addressEditText.getText().toString().trim().equals("")) {
            Toast.makeText(this, "L'adresse ne doit être vide", Toast.LENGTH_LONG).show();
        } else if (cityEditText.getText().toString().trim().equals("")) {
            Toast.makeText(this, "Ville ne doit être vide", Toast.LENGTH_LONG).show();
        } else if (postalCodeEditText.getText().toString().trim().equals("")) {
            Toast.makeText(this, "Code postal ne doit être vide", Toast.LENGTH_LONG).show();
        } else {
            //save number , adddress, city and user infos
            Log.e("here", "here");
            // One list instance holds the single address line and is shared by both the shipping
            // and billing addresses.
            List<String> addressLines = new ArrayList<>();
            // Leading zeros are lost, so "01234" becomes 1234; a digit string past int range, such
            // as "3000000000", makes Integer.valueOf throw NumberFormatException.
            Integer postal = Integer.valueOf(postalCodeEditText.getText().toString());
            addressLines.add(addressEditText.getText().toString());
            AddressBody shipping = new AddressBody();
            shipping.setPhone(phoneEditText.getText().toString());
            shipping.setFirstName(nameEditText.getText().toString());
            shipping.setLastName(lastNameEditText.getText().toString());
            shipping.setEmail(user.getEmail());
            if (this.selectedCountry != null) {
                shipping.setCountry(this.selectedCountry.getName());
                shipping.setCountryCode(this.selectedCountry.getCode());
            }
            shipping.setPostcode(postal);
            shipping.setState("ss");
            shipping.setCity(cityEditText.getText().toString());
            shipping.setAddress1(addressLines);
            cart.setShippingAddress(shipping);
            // Billing is filled field for field like shipping, from the same inputs.
            AddressBody billing = new AddressBody();
            billing.setPhone(phoneEditText.getText().toString());
            billing.setFirstName(nameEditText.getText().toString());
            billing.setLastName(lastNameEditText.getText().toString());
            billing.setEmail(user.getEmail());
            if (this.selectedCountry != null) {
                billing.setCountry(this.selectedCountry.getName());
                billing.setCountryCode(this.selectedCountry.getCode());
            }
            billing.setPostcode(postal);
            billing.setState("ss");
            billing.setCity(cityEditText.getText().toString());
            billing.setAddress1(addressLines);
            cart.setBillingAddress(billing);
            // Observers get cart only after both addresses are set.
            notifyObservers();
            // The address is stored as JSON under "address" and the phone as plain text under
            // "phone"; apply writes in the background.
            SharedPreferences addressPreference = getSharedPreferences(ADDRESS_PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = addressPreference.edit();

            Gson addressGson = new Gson();
            String addressJson = addressGson.toJson(cart);
            editor.putString("address", addressJson);
            editor.putString("phone", phoneEditText.getText().toString());
            editor.apply();
            //Order Product and wait until the confirmation
            progressDialog = ProgressDialog.show(AdressDeliveryActivity.this,
                    "", "En cours. Attendez s'il vous plait...", true);
            // Sends the raw field text, so the zip code goes as the typed string rather than the
            // parsed int used in the addresses.
            sendOrder(objectId, addressEditText.getText().toString(),
                    cityEditText.getText().toString(),
                    postalCodeEditText.getText().toString(),
                    nameEditText.getText().toString(),
                    lastNameEditText.getText().toString(),
                    selectedCountry == null ? null : selectedCountry.getName(), quantity, dialCode);

        }
    }

    /**
     * Each entry of the "data" array must have dial_code, name and code; a missing key throws
     * JSONException, which is caught and leaves only the entries parsed before it.
     */
    private void loadCountryCodes() {
        try {
            JSONObject countryObject = new JSONObject(readCountryJson());
            JSONArray countryArray = countryObject.getJSONArray("data");
            for (int i = 0; i < countryArray.length(); i++) {
                JSONObject countryJson = countryArray.getJSONObject(i);

                String dialCode = countryJson.getString("dial_code");
                String name = countryJson.getString("name");
                String code = countryJson.getString("code");
                Country country = new Country();
                country.setName(name);
                country.setCode(code);
                countries.add(country);
                dialCodes.add(dialCode);
            }
            Log.d("CurrentList", dialCodes.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the asset codepays.json into a buffer sized by available() and decodes it as UTF-8;
     * returns null when the asset cannot be opened or read.
     */
    public String readCountryJson() {
        String json = null;
        try {
            InputStream is = getAssets().open("codepays.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Extras can replace objID, city and quantity only; names and token always come from
     * TOKEN_SESSION.
     */
    public void initViews() {
        SharedPreferences preferences =
                getSharedPreferences("TOKEN_SESSION", Context.MODE_PRIVATE);
        Bundle extras = getIntent().getExtras();
        // The stored values are the defaults; extras that the intent carries take their place.
        objectId = preferences.getInt("objID", 0);
        city = preferences.getString("city", "");
        firstName = preferences.getString("name", "");
        lastName = preferences.getString("lastname", "");
        quantity = preferences.getInt("quantity", 0);
        token = preferences.getString("Token", "No token defined");
        if (extras != null) {
            objectId = extras.getInt("objID", objectId);
            city = extras.getString("city", city);
            quantity = extras.getInt("quantity", quantity);
        }

        titleTextView = findViewById(R.id.title_textView);
        registerButton = findViewById(R.id.register_button);
        nameEditText = findViewById(R.id.name_editText);
        lastNameEditText = findViewById(R.id.name_editText2);
        addressEditText = findViewById(R.id.adress_editText);
        phoneEditText = findViewById(R.id.phone_editText);
        cityEditText = findViewById(R.id.ville_editText);
        postalCodeEditText = findViewById(R.id.codepostal_editText);
        dialCodeSpinner = findViewById(R.id.codever);
        countrySpinner = findViewById(R.id.codever2);

        dialCodes = new ArrayList<>();
        countries = new ArrayList<>();
        // The lists are filled before the adapters and the setSelection calls, so the adapters
        // start with the parsed entries.
        loadCountryCodes();
        dialCode = "+33";
        ArrayAdapter<String> dialCodeAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_item, dialCodes);
        ArrayAdapter<Country> countryAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_item, countries);
        dialCodeSpinner.setAdapter(dialCodeAdapter);
        countrySpinner.setAdapter(countryAdapter);
        // Both spinners start at the same index, so the dial code and the country shown match each
        // other.
        dialCodeSpinner.setSelection(63);
        countrySpinner.setSelection(63);
        // Both spinners are kept in sync: picking a dial code selects its country and vice versa
        dialCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Takes both values from the same position, which holds only because the two lists
                // are index-aligned.
                dialCode = dialCodes.get(position);
                selectedCountry = countries.get(position);
                // Moving the other spinner to the same position triggers its listener, which sets
                // the same pair of values.
                countrySpinner.setSelection(position);
                Log.d("CurrentItem", dialCode);
                Log.d("CurrentItem", selectedCountry.toString());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCountry = countries.get(position);
                dialCode = dialCodes.get(position);
                dialCodeSpinner.setSelection(position);
                Log.d("CurrentItem", selectedCountry.toString());
                Log.d("CurrentItem", dialCode);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * The application context must be AppNotification for the cast to work; the view is added to
     * its shared list.
     */
    @Override
    public void attachView(PresenterView view, Context context) {
        ((AppNotification) context.getApplicationContext()).getPresenterViews().add(view);
    }

    @Override
    public void detachView(PresenterView view, Context context) {
        ((AppNotification) context.getApplicationContext()).getPresenterViews().remove(view);
    }

    /**
     * Each registered observer gets cart through showContent; with none registered, only a log
     * line is written.
     */
    @Override
    public void notifyObservers() {
        if (!((AppNotification) getApplicationContext()).getPresenterViews().isEmpty()) {
            for (PresenterView view : ((AppNotification) getApplicationContext()).getPresenterViews()) {
                view.showContent(cart);
            }
        } else {
            Log.e("MyMediaPlayerSingleton", "observer is null cant notify!");
        }
    }

    /**
     * Loads the product JSON stored under "Product" in MY_ARTIST; its images and name are used
     * later for the summary.
     */
    private void sendOrder(int id, String shippingAddress, String shippingCity, String shippingZipCode, String billingFirstName, String billingLastName, String billingCountry, int quantity, String selectedDialCode) {
        Gson productGson = new Gson();
        artistPrefs = getSharedPreferences(ARTIST_PREFS, Context.MODE_PRIVATE);
        String productJson = artistPrefs.getString("Product", "");
        product = productGson.fromJson(productJson, ProductData.class);
        // The interceptor forwards each request as an unchanged copy of the original.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request request = original.newBuilder().build();
                        return chain.proceed(request);
                    }
                }).build();

        final APIService clientApi = new Retrofit.Builder()
                .client(okClient)
                .baseUrl(ApiServiceProvider.BACKEND_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIService.class);
        //Order Product
        CommandeRequest commandeRequest = new CommandeRequest();
        commandeRequest.setProductId(Integer.valueOf(id));
        commandeRequest.setAddress(shippingAddress);
        commandeRequest.setCity(shippingCity);
        commandeRequest.setZipCode(shippingZipCode);
        commandeRequest.setLastName(billingLastName);
        commandeRequest.setFirstName(billingFirstName);
        commandeRequest.setCountry(billingCountry);
        commandeRequest.setQuantity(quantity);
        commandeRequest.setDialCode(selectedDialCode);
        // The session token goes into the authorization header as "Bearer " plus the token.
        Call<CommandeResponse> orderCall = clientApi.setCommandeProduct("Bearer " + token, commandeRequest);
        // enqueue runs the call in the background; Retrofit on Android delivers these callbacks on
        // the main thread, so the UI work below runs there.
        orderCall.enqueue(new Callback<CommandeResponse>() {
            @Override
            public void onResponse(Call<CommandeResponse> call, retrofit2.Response<CommandeResponse> response) {
                Log.d("Response", String.valueOf(response.code()));
                // Dismissed before any status check so the dialog closes whatever code comes back.
                progressDialog.dismiss();
                // A 400 body is logged here, and because 400 is not 200 the else branch below also
                // runs for it.
                if (response.code() == 400) {
                    try {
                        Log.d("Errorcode400", response.errorBody().string());
                        JSONObject errorJson = new JSONObject(response.errorBody().string());
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Only exactly 200 opens the summary; a 201, for example, goes to the else branch.
                if (response.code() == 200) {
                    BillingDetail billDetail = response.body().getBilling();

                    ShippingDetail shipDetail = response.body().getShipping();

                    TagCatalog tagCatalog = response.body().getLinks();

                    List<Size> lineItems = response.body().getLineItems();

                    CommandeResponse order = response.body();

                    Log.d("ReponseSaveUSer", String.valueOf(response.body().getBilling()));
                    Log.d("ReponseSaveUSer", String.valueOf(billDetail.getFirstName()));
                    // These logs read the first link and the first line item of the response.
                    Log.d("ReponseSaveUSerLink", String.valueOf(tagCatalog.getLinks().get(0).getUrl()));
                    Log.d("ReponseSaveUSerSub", String.valueOf(lineItems.get(0).getValue()));
                    Intent intent = new Intent(AdressDeliveryActivity.this, CommandDescriptionActivity.class);
                    // The order id is stored under id_cart in ID_CART; the same editor later adds
                    // it under orderID too.
                    SharedPreferences idCartPreferences = getSharedPreferences("ID_CART", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = idCartPreferences.edit();
                    editor.putInt("id_cart", order.getId());
                    editor.apply();

                    Bundle bundle = new Bundle();
                    OrderSummary orderSummary = new OrderSummary();
                    orderSummary.setFirstName(billDetail.getFirstName());
                    orderSummary.setLastName(billDetail.getLastName());
                    orderSummary.setAddress(billDetail.getAddress());
                    // The product image and name are set only when the image list is non-empty and
                    // its first entry is not null.
                    if (!product.getImages().isEmpty() && product.getImages().get(0) != null) {
                        orderSummary.setProductImage(product.getImages().get(0).getUrl());
                        orderSummary.setProductName(product.getName());
                    }
                    orderSummary.setTax(order.getTotalTax());
                    orderSummary.setTotal(order.getTotal());
                    orderSummary.setDelivery(order.getShippingTotal());
                    Log.d("BigTotal", String.valueOf(order.getTotal()));
                    Log.d("BigTotalTaxe", String.valueOf(order.getTotalTax()));
                    orderSummary.setTotal(order.getTotal());
                    orderSummary.setSubTotal(order.getSubTotal());
                    orderSummary.setShipping(shipDetail);
                    // The product link comes from the same MY_ARTIST preferences, with an empty
                    // default.
                    orderSummary.setProductLink(artistPrefs.getString("ProductLink", ""));
                    // The size shown on the summary is the value of the first line item.
                    orderSummary.setSizeValue(lineItems.get(0).getValue());
                    bundle.putSerializable("Product_command", orderSummary);
                    bundle.putString("zipCode", billDetail.getPostcode());
                    bundle.putInt("orderID", order.getId());
                    editor.putInt("orderID", order.getId());
                    editor.apply();
                    // The same bundle is put under three keys (Bundle1, zip, ID), and the order id
                    // also goes alone as cardID.
                    intent.putExtra("Bundle1", bundle);
                    intent.putExtra("cardID", order.getId());
                    intent.putExtra("zip", bundle);
                    intent.putExtra("ID", bundle);
                    startActivity(intent);
                    // Finishing this screen keeps back navigation from returning to the filled
                    // form.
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
                progressDialog.dismiss();
                Log.d("Response", t.getMessage());
            }
        });
    }
}
