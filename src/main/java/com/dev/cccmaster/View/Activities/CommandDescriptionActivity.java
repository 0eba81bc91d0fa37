/*
 * Shows an order confirmation built from an OrderSummary passed in the launching intent, plus user
 * info and phone data kept in shared preferences, and assembles an AddressRequest (checkout) whose
 * billing and shipping addresses are one AddressBody (orderDetails). initViews must run before
 * fillProductDetails, which writes into the views and sets the command button's listener. Tapping
 * the address area opens AdressDeliveryActivity, and showContent, the PresenterView callback,
 * replaces the address labels, orderDetails and checkout with a received address. placeOrder sends
 * an AddressRequest through StoreViewModel, reports progress and errors, and on a response opens
 * PaymentWebActivity with the redirect URL and the stored cart id.
 */
package com.dev.cccmaster.View.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.dev.cccmaster.R;
import app.model.Address;
import app.model.AddressBody;
import app.model.AddressRequest;
import app.model.OrderSummary;
import app.model.UserInfo;
import app.ui.mvp.PresenterView;
import app.viewmodel.StoreViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PresenterView so the address delivery presenter can push a chosen address back
 * through showContent.
 */
public class CommandDescriptionActivity extends AppCompatActivity implements PresenterView {

    /** Logging tag */
    public static final String LOG_TAG = "CommandDescription";

    /** Shared preferences names */
    public static final String ADDRESS_KEY = "ADDRESS";
    /**
     * Preferences file from which placeOrder reads the "id_cart" int that is appended to the
     * payment URL.
     */
    public static final String ID_CART_KEY = "ID_CART";

    /** Toolbar view */
    public Toolbar toolbar;

    /** Variables */
    public String productLink;

    /** Views */
    public ImageView productImage;
    public TextView productNameTextView;
    public TextView conditionTextView;
    public TextView totalTextView;
    public TextView totalInfoTextView;
    public TextView deliveryTextView;
    public TextView taxTextView;
    public TextView subtotalTextView;
    public TextView nameTextView;
    public TextView addressTextView;
    public TextView postalTextView;
    public TextView phoneTextView;
    public ConstraintLayout addressLayout;
    public TextView couponTextView;
    public Button commandButton;

    /**
     * Body used as both billing and shipping address in checkout and later passed to
     * createAddress; it is built in fillProductDetails only when the summary has an address, or
     * replaced in showContent.
     */
    public AddressBody orderDetails;
    /**
     * Replaced by a fresh AddressRequest in fillProductDetails and by the received request in
     * showContent.
     */
    public AddressRequest checkout;
    public StoreViewModel commandViewModel;
    public Address cart;
    public UserInfo userInfo;
    public String addressId;
    public String token;
    public ProgressDialog progressDialog;
    public Integer cartId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_command_confirmation);
        // A new AdressDeliveryActivity instance serves as the presenter, and attachView registers
        // this activity with it as its PresenterView.
        AdressDeliveryActivity addressPresenter = new AdressDeliveryActivity();
        addressPresenter.attachView(CommandDescriptionActivity.this, getApplicationContext());
        // Must come before fillProductDetails, which sets texts and the command button listener on
        // the views found here.
        initViews();
        fillProductDetails();
        // ViewModelProviders keeps one StoreViewModel per activity scope across configuration
        // changes; placeOrder relies on this field being set.
        commandViewModel = ViewModelProviders.of(this).get(StoreViewModel.class);

        //Handling navigation
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });

        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CommandDescriptionActivity.this, AdressDeliveryActivity.class));
                // The same slide_up animation is used for both the entering and the exiting
                // screen.
                overridePendingTransition(R.anim.slide_up, R.anim.slide_up);
            }
        });

    }

    /**
     * Gets the order summary and fills the data in labels
     */
    public void fillProductDetails()
    {
        // The intent must carry a bundle under "Bundle1" holding a Serializable OrderSummary under
        // "Product_command"; if either is absent, the calls below throw.
        Bundle bundle = getIntent().getBundleExtra("Bundle1");
        OrderSummary orderSummary = (OrderSummary) bundle.getSerializable("Product_command");
        Glide.with(this).load(orderSummary.getProductImage()).into(productImage);
        Log.e(LOG_TAG, "getcommandDescription:s "+orderSummary.toString() );



        SharedPreferences addressPrefs = getSharedPreferences(ADDRESS_KEY, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences userPrefs = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);


        // Stored user info under "User_Info"; its email and names fill orderDetails below, so it
        // must exist whenever the summary carries an address.
        userInfo = new Gson().fromJson(userPrefs.getString("User_Info",""), UserInfo.class);

        String storedAddress = addressPrefs.getString("address", "");

        checkout = gson.fromJson(storedAddress, AddressRequest.class);
        Log.d(LOG_TAG, "getcommandDescription: "+storedAddress);

        // From here checkout is a new AddressRequest, so the stored address string only reaches
        // the log.
        checkout = new AddressRequest();

        productNameTextView.setText(orderSummary.getProductName());
        totalTextView.setText(orderSummary.getTotal());
        Log.d("BigTotal", orderSummary.getTotal() + "Livraison" + orderSummary.getDelivery() + "Subtotal" + orderSummary.getSubTotal());

        productLink = orderSummary.getProductLink();
        Log.d("CurrentLink", productLink);
        // The total is shown twice: raw in totalTextView and with a "€ " prefix here.
        totalInfoTextView.setText("€ " +orderSummary.getTotal());
        Log.d("BigTotal", orderSummary.getTotal());

        // A missing delivery price shows "€ 0.00" instead of concatenating null into the label.
        if (orderSummary.getDelivery() == null) {
            deliveryTextView.setText("€ 0.00");
        } else {
            deliveryTextView.setText("€ " +orderSummary.getDelivery());
        }
        taxTextView.setText( orderSummary.getTax());
        subtotalTextView.setText(orderSummary.getSubTotal());
        nameTextView.setText(orderSummary.getFirstName() +" "+ orderSummary.getLastName());

        // Labels and orderDetails are filled only when the summary has an address; otherwise
        // addressTextView keeps its layout text, which the command button's check depends on.
        if(orderSummary.getAddress() != null)
        {
            addressTextView.setText(orderSummary.getAddress().getStreet());
            postalTextView.setText(""+ orderSummary.getAddress().getPostalCode());
            orderDetails = new AddressBody();
            // Address1 is a list of street lines; here it holds the single street string from the
            // summary.
            List<String> streetLines = new ArrayList<>();

            streetLines.add(orderSummary.getAddress().getStreet());
            orderDetails.setAddress1(streetLines);
            orderDetails.setCity(orderSummary.getAddress().getCity());
            orderDetails.setCountry(orderSummary.getAddress().getCountry());
            orderDetails.setPhone(orderSummary.getAddress().getPhone());
            // Contact fields come from the stored userInfo, while nameTextView above uses the
            // summary's names.
            orderDetails.setEmail(userInfo.getEmail());
            orderDetails.setFirstName(userInfo.getFirstName());
            orderDetails.setLastName(userInfo.getLastName());
            // The same AddressBody instance is shared by billing and shipping, so changing one
            // changes both.
            checkout.setBillingAddress(orderDetails);
            checkout.setShippingAddress(orderDetails);
        }
        checkout.setBillingAddress(orderDetails);

        commandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address label gates the next step: empty shows the add_address toast, while
                // any text, whether from the summary or showContent, opens shareEmailActivity.
                if(addressTextView.getText().toString().isEmpty()) {
                    Toast.makeText(CommandDescriptionActivity.this, getResources().getString(R.string.add_address), Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(CommandDescriptionActivity.this, shareEmailActivity.class));
                }

            }
        });
    }

    /** Init all layout views */
    public void initViews()
    {
        SharedPreferences addressPrefs = getSharedPreferences(ADDRESS_KEY, Context.MODE_PRIVATE);
                 // Phone saved under "phone" in the ADDRESS preferences, shown in phoneTextView
                 // with an empty default when unset.
                 String storedPhone = addressPrefs.getString("phone", "");
        toolbar = findViewById(R.id.command_toolbar);
        // setSupportActionBar must precede the getSupportActionBar calls, which would otherwise
        // return null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        this.setTitle(getResources().getString(R.string.conf_command__txt));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        productImage = findViewById(R.id.product_imageView);
        productNameTextView = findViewById(R.id.productname_textView);
        totalTextView = findViewById(R.id.total_textView);
        totalInfoTextView = findViewById(R.id.total_info_textView);
        deliveryTextView = findViewById(R.id.livraison_textView);
        taxTextView = findViewById(R.id.tax_textView);
        subtotalTextView = findViewById(R.id.sous_total_textView);
        nameTextView = findViewById(R.id.name_textView);
        addressTextView = findViewById(R.id.adresse_textView);
        postalTextView = findViewById(R.id.postal_textView);
        phoneTextView = findViewById(R.id.phone_textView);
        phoneTextView.setText(storedPhone);
        addressLayout = findViewById(R.id.address_constraintLayout);
        couponTextView = findViewById(R.id.coupon_textView);
        commandButton = findViewById(R.id.command_button);
        conditionTextView = findViewById(R.id.product_description_condition_textView);
        // Tapping the condition text opens the general conditions page in a browser through
        // ACTION_VIEW.
        conditionTextView.setOnClickListener((v) -> {
            //Handling general condition navigation
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.shop.example/condition-generales"));
            startActivity(browserIntent);
        });
        SharedPreferences tokenPrefs = getSharedPreferences("TOKEN_SESSION", Context.MODE_PRIVATE);
        token = tokenPrefs.getString("Token", "No token defined");
    }

    //****************COUPON DIALOG*******************//

    public AlertDialog dialog;
    /**
     * Both fields are set by showAddCouponDialog; addCouponText and hideCouponDialog dereference
     * them, so those two must only run after the dialog has been shown.
     */
    public EditText couponEditText;

    /** Shows a dialog to add a coupon */
    public void showAddCouponDialog(View view) {

        // Inflated without a parent because the AlertDialog supplies the container through
        // setView.
        View content = LayoutInflater.from(this).inflate(R.layout.add_coupon_dialog, null);

        //Build alert dialog
        dialog = new AlertDialog.Builder(this).create();

        //Initialize views
        couponEditText = content.findViewById(R.id.dialog_add_coupon_editText);

        //Set dialog content
        dialog.setView(content);

        //Show dialog
        dialog.show();
    }

    /** Shows the entered coupon, or a Toast if it is empty */
    public void addCouponText(View view) {
        // On empty input the dialog stays open with a toast, so the user can retry.
        if (couponEditText.getText().toString().isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.empty_coupon), Toast.LENGTH_SHORT).show();
        } else {
            // The coupon only changes couponTextView's label, for example "<code_coupon> : ABC";
            // it is not put into checkout.
            couponTextView.setText(getResources().getString(R.string.code_coupon) + " : " + couponEditText.getText().toString());

            dialog.dismiss();
        }
    }

    /** Hides the dialog */
    public void hideCouponDialog(View view) {
        dialog.dismiss();
    }

    /** Post order of the user to the server */
    public void placeOrder(AddressRequest addressRequest)
    {

        // A local indeterminate ProgressDialog, not the field, is shown at once with an empty
        // title.
        ProgressDialog progressDialog = ProgressDialog.show(this, "", "En cours. Attendez s'il vous plait...", true);
        // The dialog is dismissed only when observeAddressLoading reports false; a true value shows it
        // again.
        commandViewModel.observeAddressLoading().observe(this, isLoading ->
        {
            if (isLoading)
                progressDialog.show();
            else
                progressDialog.dismiss();
        });
        // Only a true flag is handled, with a log entry and a generic long toast; the progress
        // dialog is left to the loading observer.
        commandViewModel.observeAddressError().observe(this, isError -> {
            if (isError) {

                Log.e(LOG_TAG, "addAddressCustomer: " + isError );
                Toast.makeText(this, getResources().getString(R.string.unkown_error_txt), Toast.LENGTH_LONG).show();
            }
        });
        // A null response is ignored, so the progress dialog stays up until observeAddressLoading reports
        // false.
        commandViewModel.addAddressToCart(addressRequest).observe(this, response -> {
            CookieManager cookieManager = CookieManager.getInstance();
            // Enables cookie acceptance for the app's WebViews before the payment page is opened.
            cookieManager.setAcceptCookie(true);
            Log.e("cc", ""+cookieManager.getCookie("xxx"));
            if (response != null) {
                SharedPreferences cartPrefs = getSharedPreferences(ID_CART_KEY, Context.MODE_PRIVATE);
                // The cart id defaults to -1 when never stored; with a redirect URL R and id 42,
                // the payment page is R?id=42.
                int cartId = cartPrefs.getInt("id_cart",-1);
               String  checkoutUrl = response.getRedirectUrl()+"?id="+ cartId;
                Intent paymentIntent = new Intent(CommandDescriptionActivity.this, PaymentWebActivity.class);
                // The payment screen receives the composed address under the "URL" extra.
                paymentIntent.putExtra("URL", checkoutUrl);
                startActivity(paymentIntent);
                // finish only requests closing the screen, so createAddress still runs after it,
                // with the current orderDetails.
                finish();
                commandViewModel.createAddress(orderDetails);
            }
        });
    }

    /**
     * Receives the address request from the address delivery screen and fills the address views
     * @param addressRequest Address object from the presenter
     * */
    @Override
    public void showContent(AddressRequest addressRequest) {
        // Expects a billing address with at least one address1 line and a non-null postcode;
        // get(0) on an empty list or toString on a null postcode throws.
        phoneTextView.setText(addressRequest.getBillingAddress().getPhone());
        addressTextView.setText(addressRequest.getBillingAddress().getAddress1().get(0));
        postalTextView.setText(addressRequest.getBillingAddress().getPostcode().toString());

        // Replacing orderDetails and checkout here makes the received billing address the one
        // placeOrder later passes to createAddress.
        orderDetails = addressRequest.getBillingAddress();
        checkout = addressRequest;
    }
}
