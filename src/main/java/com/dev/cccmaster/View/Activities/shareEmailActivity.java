/*
 * Collects one recipient email per purchased item, checks them, and pays the stored cart order for
 * them through the backend. On creation the activity reads the order id, bearer token and quantity
 * from shared preferences, starts a background request for the order's redirect URL, and hides the
 * email fields beyond the quantity. Pressing the confirm button validates the visible fields.
 * fetchUserCard then asks the backend for the cards linked to the token: with a card, a dialog
 * lets the user pay with it or without it; with none, payOrderFor sends the order with no card.
 * When no card id is sent, a successful answer opens the returned redirect URL in an external
 * viewer, while one progressDialog field is shown before each network step and dismissed when the
 * answers arrive.
 */
package com.dev.cccmaster.View.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.model.PayOrder;

import app.player.CardInformation;
import app.ui.widgets.ApiServiceProvider;

import com.dev.cccmaster.R;
import com.dev.cccmaster.Service.APIService;

import java.io.IOException;
import java.util.ArrayList;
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

/**
 * Fields are public and shared by the click handlers and the Retrofit callbacks, which on Android
 * run on the main thread, so later steps read what earlier steps stored, such as token, orderId,
 * cardId and progressDialog.
 */
public class shareEmailActivity extends AppCompatActivity {
    /**
     * Pattern string of the platform's email matcher; String.matches requires the whole trimmed
     * field to match it, not just a part of it.
     */
    public static final String EMAIL_REGEX = Patterns.EMAIL_ADDRESS.pattern();
    /**
     * Preferences file from which initViews reads the order id under the key orderID.
     */
    public static final String CART_PREFS_NAME = "ID_CART";
    /**
     * Five input fields, one per possible recipient; only the first quantity of them stay visible
     * and are read on submit.
     */
    public EditText firstEmailField;
    public EditText secondEmailField;
    public EditText thirdEmailField;
    public EditText fourthEmailField;
    public EditText fifthEmailField;
    public Button confirmButton;
    /**
     * cardId is set from the card answer, or 0 when the list is empty; orderId comes from
     * preferences, or 0 when the key is absent.
     */
    public Integer cardId, orderId;
    public String cardNumber;
    /**
     * Recipients of the current submission, rebuilt empty at each click and passed on to the card
     * and payment calls.
     */
    public List<String> emails = new ArrayList<>();
    /**
     * Written by OrderUrlTask and again by payOrderFor on success; payOrderFor opens the value it
     * has just stored.
     */
    public String paymentUrl;
    /**
     * Single spinner reference reused across steps; each new show replaces it, so a callback
     * dismisses whichever one was shown last.
     */
    public ProgressDialog progressDialog;
    /**
     * Bearer token read from TOKEN_SESSION; when it is missing, the literal default string is sent
     * after the Bearer prefix.
     */
    public String token;
    /**
     * Number of recipients; decides how many fields show and which branch of validateAndSubmit
     * runs.
     */
    public int quantity;
    /**
     * Only lays out the screen and hands the rest of the setup to initViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareemail);

        initViews();
    }

    /**
     * Adds no cleanup of its own beyond the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews(){
       // Keeps the soft keyboard closed when the screen first shows.
       getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Recuperate the orderId
        SharedPreferences cartPrefs = getSharedPreferences(CART_PREFS_NAME, MODE_PRIVATE);
        orderId =cartPrefs.getInt("orderID",0);

        // Recuperate Quantity from Shared Preferences and The token
        SharedPreferences tokenPrefs = getSharedPreferences("TOKEN_SESSION", Context.MODE_PRIVATE);
        // Token and quantity share the TOKEN_SESSION file; quantity falls back to 0, in which case
        // no field is hidden and the confirm button does nothing, because validateAndSubmit has no
        // branch for 0.
        token = tokenPrefs.getString("Token", "No token defined");
        quantity = tokenPrefs.getInt("quantity", 0);
        // Started after orderId and token are read, since the task uses both; its request goes
        // through enqueue, so doInBackground returns at once and the answer arrives later on the
        // main thread.
        new OrderUrlTask().execute() ;

        firstEmailField = findViewById(R.id.email1);
        secondEmailField = findViewById(R.id.email2);
        thirdEmailField = findViewById(R.id.email3);
        fourthEmailField = findViewById(R.id.email4);
        fifthEmailField = findViewById(R.id.email5);

        // Hides the fields past the quantity: for example, quantity 3 leaves email1 to email3
        // visible and removes email4 and email5 from the layout. Values above 5 hide nothing.
        if (quantity == 1)
        {
            secondEmailField.setVisibility(View.GONE);
            thirdEmailField.setVisibility(View.GONE);
            fourthEmailField.setVisibility(View.GONE);
            fifthEmailField.setVisibility(View.GONE);
        }
        if (quantity == 2)
        {

            thirdEmailField.setVisibility(View.GONE);
            fourthEmailField.setVisibility(View.GONE);
            fifthEmailField.setVisibility(View.GONE);
        }
        if (quantity == 3)
        {

            fourthEmailField.setVisibility(View.GONE);
            fifthEmailField.setVisibility(View.GONE);
        }
        if (quantity == 4)
        {
            fifthEmailField.setVisibility(View.GONE);
        }
        confirmButton = findViewById(R.id.confirmation);
        confirmButton.setOnClickListener(new View.OnClickListener()
        {
                @Override
                public void onClick(View v)
                {
                    // Passes the quantity read during setup; a later change in preferences has no
                    // effect until the activity is created again.
                    validateAndSubmit(quantity);
                }
            }
        );
    }
    /**
     * Checks only the first quantity fields, in order, and stops at the first problem with a
     * toast, so nothing is sent until all pass. Each field is first tested for empty text as
     * typed, then its trimmed text is matched against EMAIL_REGEX, so a field of spaces passes the
     * empty test but fails the pattern. Quantities outside 1 to 5 match no branch and do nothing.
     */
    private void validateAndSubmit(int quantity){
        Log.d("CurrentQuantity",String.valueOf(quantity));
        // Start from an empty list on every submission
        emails = new ArrayList<>();
        if ( quantity== 1){


            if (firstEmailField.getText().toString().isEmpty()) {
                Toast.makeText(this,"Veuillez Entrer le premier Email",Toast.LENGTH_SHORT).show();
            }
            else if (!firstEmailField.getText().toString().trim().matches(EMAIL_REGEX))
            {
                Toast.makeText(this,"Email invalide !",Toast.LENGTH_SHORT).show();
            }
            else {
                // The spinner is shown before the call so that fetchUserCard's callbacks have one
                // to dismiss.
                progressDialog = ProgressDialog.show(this, "", "En cours. Attendez s'il vous plait...", true);
                emails.add(firstEmailField.getText().toString());
                fetchUserCard(emails);
            }
        }
        // Empty checks name the first missing field; after that, one invalid address among the
        // visible fields fails the whole submission with a single message.
        if ( quantity== 2){


            if (firstEmailField.getText().toString().isEmpty()) {
                Toast.makeText(this,"Veuillez Entrer le premier Email",Toast.LENGTH_SHORT).show();
            }
             else if (secondEmailField.getText().toString().isEmpty()) {
                Toast.makeText(this,"Veuillez Entrer le deuxieme Email",Toast.LENGTH_SHORT).show();
            } else if (!firstEmailField.getText().toString().trim().matches(EMAIL_REGEX)|| !secondEmailField.getText().toString().trim().matches(EMAIL_REGEX) ) {
                 Toast.makeText(this,"Email invalide !",Toast.LENGTH_SHORT).show();
            } else {
                progressDialog = ProgressDialog.show(this, "", "En cours. Attendez s'il vous plait...", true);
                emails.add(firstEmailField.getText().toString());
                emails.add(secondEmailField.getText().toString());
                fetchUserCard(emails);
            }
        }
        if ( quantity== 3){


            if (firstEmailField.getText().toString().isEmpty()) {
                Toast.makeText(this,"Veuillez Entrer le premier Email",Toast.LENGTH_SHORT).show();
            }
            else if (secondEmailField.getText().toString().isEmpty()) {
                Toast.makeText(this,"Veuillez Entrer le deuxieme Email",Toast.LENGTH_SHORT).show();
            }
             else if (thirdEmailField.getText().toString().isEmpty()) {
                Toast.makeText(this,"Veuillez Entrer le troisieme Email",Toast.LENGTH_SHORT).show();
            }
            else if (!firstEmailField.getText().toString().trim().matches(EMAIL_REGEX) || !secondEmailField.getText().toString().trim().matches(EMAIL_REGEX) || !thirdEmailField.getText().toString().trim().matches(EMAIL_REGEX)) {
                Toast.makeText(this,"Email invalide !",Toast.LENGTH_SHORT).show();
            }
            else {
                progressDialog = ProgressDialog.show(this, "", "En cours. Attendez s'il vous plait...", true);
                emails.add(firstEmailField.getText().toString());
                emails.add(secondEmailField.getText().toString());
                emails.add(thirdEmailField.getText().toString());
                fetchUserCard(emails);
            }
        }
        // The quantity 5 branch below is chained to this one by else, while branches 1 to 3 are
        // separate ifs; only one can match either way, since quantity holds a single value.
        if ( quantity== 4){


            if (firstEmailField.getText().toString().isEmpty()) {
                Toast.makeText(this,"Veuillez Entrer le premier Email",Toast.LENGTH_SHORT).show();
            }
             else if (secondEmailField.getText().toString().isEmpty()) {
                Toast.makeText(this,"Veuillez Entrer le deuxieme Email",Toast.LENGTH_SHORT).show();
            }
            else if (thirdEmailField.getText().toString().isEmpty()) {
                Toast.makeText(this,"Veuillez Entrer le troisieme Email",Toast.LENGTH_SHORT).show();
            }
            else if (fourthEmailField.getText().toString().isEmpty()) {
                 Toast.makeText(this,"Veuillez Entrer le Quatrieme Email",Toast.LENGTH_SHORT).show();
             }
            else if (!firstEmailField.getText().toString().trim().matches(EMAIL_REGEX) || !secondEmailField.getText().toString().trim().matches(EMAIL_REGEX) || !thirdEmailField.getText().toString().trim().matches(EMAIL_REGEX) || !fourthEmailField.getText().toString().trim().matches(EMAIL_REGEX))  {
                Toast.makeText(this,"Email invalide !",Toast.LENGTH_SHORT).show();
            }
            else {
                progressDialog = ProgressDialog.show(this, "", "En cours. Attendez s'il vous plait...", true);
                emails.add(firstEmailField.getText().toString());
                emails.add(secondEmailField.getText().toString());
                emails.add(thirdEmailField.getText().toString());
                emails.add(fourthEmailField.getText().toString());
                fetchUserCard(emails);
            }        }
        else if ( quantity== 5){
            // Unlike the smaller quantities, any empty field among the five gives one shared
            // message instead of naming which field is missing.
            if (fourthEmailField.getText().toString().isEmpty() || thirdEmailField.getText().toString().isEmpty()|| secondEmailField.getText().toString().isEmpty()
                   || fifthEmailField.getText().toString().isEmpty() || firstEmailField.getText().toString().isEmpty()) {
                Toast.makeText(this,"Email manquant !",Toast.LENGTH_SHORT).show();
            }else if(!firstEmailField.getText().toString().trim().matches(EMAIL_REGEX) || !secondEmailField.getText().toString().trim().matches(EMAIL_REGEX)
                    || !thirdEmailField.getText().toString().trim().matches(EMAIL_REGEX)|| !fourthEmailField.getText().toString().trim().matches(EMAIL_REGEX)
                    || !fifthEmailField.getText().toString().trim().matches(EMAIL_REGEX))  {
                Toast.makeText(this,"Email invalide !",Toast.LENGTH_SHORT).show();
            }
            else {
                progressDialog = ProgressDialog.show(this, "", "En cours. Attendez s'il vous plait...", true);
                emails.add(firstEmailField.getText().toString());
                emails.add(secondEmailField.getText().toString());
                emails.add(thirdEmailField.getText().toString());
                emails.add(fourthEmailField.getText().toString());
                emails.add(fifthEmailField.getText().toString());
                fetchUserCard(emails);
            }
        }
    }
    /**
     * Chooses the payment route from the cards returned for the token, and passes the emails
     * through unchanged to whichever route runs.
     */
    private void fetchUserCard(List<String> emails){
        // The interceptor rebuilds each request from itself with no changes, so requests pass
        // through as they are; a new client and Retrofit instance are built on every call.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request newRequest = chain.request().newBuilder().build();
                        return chain.proceed(newRequest);
                    }
                }).build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(ApiServiceProvider.BACKEND_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService service = retrofit.create(APIService.class);
        // The token is prefixed with "Bearer " before being handed to the service method.
        Call<List<CardInformation>> call = service.getUserCard("Bearer "+token);
        // enqueue runs the request off the main thread and delivers the callbacks on the main
        // thread, where showing toasts and dialogs is allowed.
        call.enqueue(new Callback<List<CardInformation>>() {
            @Override
            public void onResponse(Call<List<CardInformation>> call, retrofit2.Response<List<CardInformation>> response) {
                // A 400 is handled in two places: here the body is logged and parsed and the
                // spinner dismissed, and the block below skips its own dismiss for 400 so the
                // toast is not shown twice.
                if(response.code() == 400){
                    try {
                        // The error body can be read once.
                        String error = response.errorBody().string();
                        Log.d("Errorcode400", error);
                        JSONObject errorJson = new JSONObject(error);

                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(),"Echec du paiement",Toast.LENGTH_SHORT).show();

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Anything other than 200 or 201 ends the wait too, with the failure message that
                // the 400 case above gives.
                if(!(response.code() == 200) && !(response.code() == 201))
                {
                    if (response.code() != 400) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(),"Echec du paiement",Toast.LENGTH_SHORT).show();
                    }
                    try {
                        Log.v("Response",response.errorBody().string());

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else {

                    // Reached only for 200 or 201.
                    List<CardInformation> cards = response.body();
                    progressDialog.dismiss();
                    // Every pass of the loop reads element 0, so cardId and cardNumber always come
                    // from the first card; for example, a list of three cards gives the first
                    // card's id and number.
                    if (cards.size() > 0) {
                        for (int i = 0; i < cards.size(); i++) {
                            cardId = cards.get(0).getCardId();
                            cardNumber = cards.get(0).getCardNumber();
                            Log.d("CurrentCard is", cardId + " :CardNumber:" + cardNumber);
                        }
                    }
                    else
                    {
                        // An empty list is marked with id 0, which the check below treats as no
                        // card.
                        cardId = 0;
                    }
                    // A card id of 0 sends the order without a card, so payment continues on the
                    // redirect page.
                    if (cardId != 0) {
                        showConfirmationDialog(cardId,cardNumber,emails);
                    }
                    else {

                        // payOrderFor opens the payment page once its answer has come.
                        payOrderFor(null, orderId, emails);

                    }
                    // Reads the body again only to log the number of cards.
                    Log.d("CurrentCard is", response.body().size() + " :CardNumber:");
                }
            }
            @Override
            public void onFailure(Call<List<CardInformation>> call, Throwable t) {
                Log.d("Response", t.getMessage()); // logs the error
                // Network errors and unreadable answers land here; dismissing the spinner makes
                // the screen usable again.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Echec du paiement",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the first card's number and lets the user choose: the validate view pays with the card
     * id, and the close view pays with no card id, which sends the payment through the redirect
     * page. Both views send a payment; only closing the dialog without pressing either of them
     * skips it.
     */
    private void showConfirmationDialog(Integer cardId,String cardNumber,List<String> emails) {
        final Dialog dialog = new Dialog(shareEmailActivity.this);
        dialog.setContentView(R.layout.custom_alertdialog);
        TextView title = dialog.findViewById(R.id.custom_title);
        TextView message = dialog.findViewById(R.id.custom_message);
        TextView creditCard = dialog.findViewById(R.id.custom_creditcard);
        TextView validation = dialog.findViewById(R.id.custom_valider);
        TextView close = dialog.findViewById(R.id.custom_cancel);
        title.setText("Confirmation");
        message.setText("Souhaitez vous effectuer le paiement avec cette carte de cr\u00e9dit ?");
        creditCard.setText(cardNumber);
        validation.setOnClickListener(new View.OnClickListener() {
            @Override
                    public void onClick(View v) {
                // A fresh spinner covers the card payment, and payOrderFor's callbacks dismiss it.
                progressDialog = ProgressDialog.show(shareEmailActivity.this, "", "Paiement En cours. Attendez s'il vous plait...", true);
                payOrderFor(cardId,orderId,emails);
                dialog.cancel();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No spinner is shown on this path; the dismiss calls in payOrderFor then act on
                // the earlier one, which fetchUserCard has already dismissed.
                dialog.cancel();
                // The dialog is closed before paying, so the payment page opens on top of the
                // activity rather than the dialog.
                payOrderFor(null,orderId,emails);
            }
        });
        dialog.show();
    }
    /**
     * Called with a card id from the dialog's validate view, and with null from the close view or
     * when no card exists; the emails list built in validateAndSubmit goes into the request
     * together with orderId.
     */
    private void payOrderFor(Integer cardId,Integer orderId,List<String> emails) {

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request newRequest = chain.request().newBuilder().build();
                        return chain.proceed(newRequest);
                    }
                }).build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(ApiServiceProvider.BACKEND_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService service = retrofit.create(APIService.class);
        // Arguments are passed in the order token, card, emails, order; a null cardId is handed as
        // is to the service method.
        Call<PayOrder> call = service.payOder("Bearer "+token, cardId, emails, orderId);
        call.enqueue(new Callback<PayOrder>() {
            @Override
            public void onResponse(Call<PayOrder> call, retrofit2.Response<PayOrder> response) {
                Log.d("Response",String.valueOf(response.code()));
                // A 400 shows the "already paid" message; any other value than 200 or 201 shows
                // the failure message.
                if(!(response.code() == 200) && !(response.code() == 201)){
                    if(response.code() == 400){
                        try {

                            Log.d("Error",response.errorBody().string());
                            Toast.makeText(getApplicationContext(),"Cette commande est d\u00e9j\u00e0 pay\u00e9e",Toast.LENGTH_SHORT).show();

                            progressDialog.dismiss();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(),"Echec du paiement",Toast.LENGTH_SHORT).show();

                    }
                } else {
                    PayOrder order = response.body();
                    // The stored URL replaces any value that OrderUrlTask left in paymentUrl.
                    paymentUrl = order.getRedirectUrl();
                    progressDialog.dismiss();
                    // Without a card the order is paid on the page the answer names.
                    if (cardId == null) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl)));
                    }
                     // Shown on both routes, including the redirect route, where the payment page
                     // has only just been opened.
                     Toast.makeText(getApplicationContext(),"Paiement effectu\u00e9 avec succ\u00e8s",Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<PayOrder> call, Throwable t) {
                Log.d("Response", t.getMessage()); // logs the error
                // Dismissing here keeps a failed request from leaving the spinner on screen.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Echec du paiement",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the redirect URL of the stored order when the screen opens and keeps it in
     * paymentUrl. As an inner class it reads orderId and token from the activity, so it must run
     * after initViews has loaded them.
     */
    public class OrderUrlTask extends AsyncTask<Void,Void,Void>{
        public OrderUrlTask(){

        }
        @Override
        public Void doInBackground(Void... voids) {
            // Same pass-through client setup as the other two requests.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            Request newRequest = chain.request().newBuilder().build();
                            return chain.proceed(newRequest);
                        }
                    }).build();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(ApiServiceProvider.BACKEND_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            // orderId is boxed from the int preference, so it is never null here and is 0 when the
            // key was missing.
            Log.d("OrderID", orderId.toString());
            APIService service = retrofit.create(APIService.class);
            Call<PayOrder> call = service.getUrlORder("Bearer " + token, orderId);
            // enqueue returns at once, so the background thread ends right after this line and the
            // callbacks run later on the main thread.
            call.enqueue(new Callback<PayOrder>() {
                @Override
                public void onResponse(Call<PayOrder> call, retrofit2.Response<PayOrder> response) {
                    Log.d("getURLResponse", String.valueOf(response.code()));
                    // Only 200 and 201 update paymentUrl; any other code leaves the previous value
                    // in place.
                    if (response.code() == 201 || response.code() == 200) {
                        PayOrder orderUrl = response.body();
                        paymentUrl = orderUrl.getRedirectUrl();
                    }
                    // 500 and 400 bodies are logged; other codes outside 200 and 201 pass without
                    // any log.
                    if (response.code() == 500) {
                        try {

                            Log.d("Errorcode500", response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            if (response.code() == 400) {
                                Log.d("Errorcode400", response.errorBody().string());
                                JSONObject errorJson = new JSONObject(response.errorBody().string());

                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onFailure(Call<PayOrder> call, Throwable t) {
                    // A failure is only logged, with no toast, since no spinner belongs to this
                    // request.
                    Log.d("Response", t.getMessage()); // logs the error
                }
            });
            // Returns right away; the result arrives through the callback above, not through
            // onPostExecute.
            return null;
        }
    }
}
