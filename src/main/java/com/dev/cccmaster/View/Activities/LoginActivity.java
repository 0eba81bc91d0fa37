/*
 * Signs a user in and stores the session for the other screens. onCreate skips straight to
 * HomeActivity when the LOGGED flag is set; otherwise the button checks the email and password and
 * hands them to loginUser. loginUser locks the form, starts the request on LoginViewModel and
 * watches three LiveData streams: errors unlock the form, loading shows the spinner, and the reply
 * saves the user JSON, the token and the LOGGED flag before opening HomeActivity. The token is
 * stored in the TOKEN_SESSION preferences under "Token", where ImageActivity reads it.
 */
package com.dev.cccmaster.View.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.dev.cccmaster.R;
import app.model.LoginResponse;
import app.ui.widgets.EmailValidator;
import app.viewmodel.LoginViewModel;
import com.google.gson.Gson;
import com.onesignal.OneSignal;

import com.google.firebase.analytics.FirebaseAnalytics;

public class LoginActivity extends AppCompatActivity {

    public static final String LOG_TAG = "LoginActivity";
    public LoginViewModel loginViewModel;
    /**
     * Same file name ImageActivity reads its session token from.
     */
    public static final String TOKEN_SESSION_PREFS_NAME = "TOKEN_SESSION";
    public static final String LOGGED_PREFS_NAME = "LOGGED";
    public static final String USER_INFO_PREFS_NAME = "USER_INFO";

    public ConstraintLayout loginLayout;
    public SharedPreferences loginPrefs;
    public EditText emailEditText;
    public String pendingEmail;
    public EditText passwordEditText;
    public Button loginButton;
    public TextView signUpTextView;
    public ProgressBar progressBar;
    public TextView forgotPasswordTextView;
    public static FirebaseAnalytics analytics;


    /**
     * Static entry point that forwards to the given instance's private loginUser.
     */
    public static void startLogin(LoginActivity loginActivity, String email, String password) {
        loginActivity.loginUser(email, password);
    }


    private void initViews() {

        emailEditText = findViewById(R.id.email_editText);
        passwordEditText = findViewById(R.id.password_editText);
        loginButton = findViewById(R.id.login_button);
        signUpTextView = findViewById(R.id.account_textView);
        progressBar = findViewById(R.id.login_progressBar);
        loginLayout = findViewById(R.id.login_layout);
        forgotPasswordTextView = findViewById(R.id.mdpoub_textView);

    }

    public void hideKeyboard(View v) {
        // Hides the keyboard attached to v's window, so any view of this window works as the
        // argument.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        // The same string "LOGGED" names both the preferences file and the boolean key inside it;
        // the reply handler sets it after a successful login.
        loginPrefs = getSharedPreferences(LOGGED_PREFS_NAME, Context.MODE_PRIVATE);

        // When already logged in, HomeActivity is started and this activity finishes, so Back from
        // the home screen does not return to a hidden form.
        if (loginPrefs.getBoolean(LOGGED_PREFS_NAME, false)) {
            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            loginLayout.setVisibility(View.VISIBLE);
        }


        // Sign-up and forgot-password open their own screens without finishing this one, so Back
        // from them returns to the form.
        signUpTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(intent);


            }
        });

        // Both fields close the soft keyboard when they lose focus.
        emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });


        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });


        forgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideKeyboard(v);

                // The email is trimmed before validation and before it is sent, while the password
                // is sent exactly as typed. Only an empty password is rejected, so one made of
                // spaces passes.
                if (!EmailValidator.Companion.isValidEmail(emailEditText.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.empty_email_txt), Toast.LENGTH_LONG).show();

                } else if (passwordEditText.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.empty_pass_txt), Toast.LENGTH_LONG).show();

                } else {


                    startLogin(LoginActivity.this, emailEditText.getText().toString().trim(), passwordEditText.getText().toString());


                }

            }
        });
    }


    private void loginUser(String email, String password) {

        // Every control is disabled before the request starts, so a second tap cannot send another
        // login while this one runs.
        emailEditText.setEnabled(false);
        passwordEditText.setEnabled(false);
        signUpTextView.setEnabled(false);
        loginButton.setEnabled(false);
        forgotPasswordTextView.setEnabled(false);

        // The request resets both flags before the observers below see them, so an earlier
        // failure is not replayed; observers of an earlier attempt are removed.
        LiveData<Object> reply = loginViewModel.login(email, password);
        loginViewModel.observeError().removeObservers(this);
        loginViewModel.observeLoading().removeObservers(this);

        // Only a true error value acts: it clears the password, unlocks every control and hides
        // the spinner. False is ignored, and the email stays filled in.
        loginViewModel.observeError().observe(this, isError -> {
            if (isError) {

                progressBar.setVisibility(View.GONE);

                Toast.makeText(this, getResources().getString(R.string.email_pass_bad_txt), Toast.LENGTH_LONG).show();

                passwordEditText.getText().clear();
                emailEditText.setEnabled(true);
                passwordEditText.setEnabled(true);
                signUpTextView.setEnabled(true);
                loginButton.setEnabled(true);
                forgotPasswordTextView.setEnabled(true);

                progressBar.setVisibility(View.GONE);
            }

        });
        // This only shows the spinner; hiding it is left to the error and reply observers.
        loginViewModel.observeLoading().observe(this, isLoading -> {
            if (isLoading) {
                progressBar.setVisibility(View.VISIBLE);

            }
        });


        reply.observe(this, response -> {

            loginLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            Gson gson = new Gson();

            // The controls stay locked while the reply is handled; in this method only the error
            // observer unlocks them.
            emailEditText.setEnabled(false);
            passwordEditText.setEnabled(false);
            signUpTextView.setEnabled(false);
            loginButton.setEnabled(false);
            forgotPasswordTextView.setEnabled(false);


            // The response is serialized with Gson and parsed back into LoginResponse.
            String json = gson.toJson(response);

            // A null response is serialized as "null", for which Gson returns null, and the
            // instanceof test is false for null, so that case falls to the else branch.
            LoginResponse loginResponse = gson.fromJson(json, LoginResponse.class);

            if (loginResponse instanceof LoginResponse) {

                // The user JSON is saved under "User_Info" before the token is stored.
                String user = gson.toJson(loginResponse.getUser());

                SharedPreferences userPrefs = getSharedPreferences(USER_INFO_PREFS_NAME, Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = userPrefs.edit();
                editor.putString("User_Info", user);
                Log.e(LOG_TAG , "loginUser: "+user
                );
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so later reads in this process see the value.
                editor.apply();

                Log.e("token access", "" + (loginResponse.getAccessToken() != null));

                SharedPreferences tokenPrefs = getSharedPreferences(TOKEN_SESSION_PREFS_NAME, Context.MODE_PRIVATE);

                SharedPreferences.Editor tokenEditor = tokenPrefs.edit();
                tokenEditor.putString("Token", loginResponse.getAccessToken());
                tokenEditor.apply();

                Log.e("emm", loginResponse.getUser().getEmail() + "");
                Log.e("idd***", loginResponse.getUser().getId().toString());

                // The OneSignal external id is the user's id as a string, and the email is
                // registered alongside it.
                OneSignal.setExternalUserId(loginResponse.getUser().getId().toString());
                OneSignal.setEmail(loginResponse.getUser().getEmail());


                Log.e("editor", tokenEditor.toString() + "");


                progressBar.setVisibility(View.GONE);

                // onCreate checks this flag on the next launch to skip the form; the token and
                // user JSON are written before it.
                loginPrefs.edit().putBoolean(LOGGED_PREFS_NAME, true).apply();
                // Kept in a static field; it logs the standard LOGIN event with no parameters.
                analytics = FirebaseAnalytics.getInstance(this);
                analytics.logEvent(FirebaseAnalytics.Event.LOGIN, null);
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            } else {
                Log.e("dd", "");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on the login screen
    }
}
