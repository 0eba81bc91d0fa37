/*
 * Collects a sign-up form (pseudo, last name, birth date, email and password), validates it in a
 * fixed order and sends it through SignUpViewModel, with a progress bar shown while the request
 * runs. Birth date comes from a bounded DatePickerDialog, which fills the day, month and year
 * labels and the dd-MM-yyyy string that is submitted. The request's response is read twice: first
 * as raw JSON for "password" and "email" error arrays, then through Gson as a LoginResponse. A
 * response carrying an access token stores session data in several SharedPreferences files,
 * registers the user with OneSignal, logs a Firebase SIGN_UP event and moves on to HomeActivity.
 */
package com.dev.cccmaster.View.Activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dev.cccmaster.R;
import app.model.AccountInfo;
import app.model.LoginResponse;
import app.ui.widgets.EmailValidator;
import app.viewmodel.SignUpViewModel;
import com.google.gson.Gson;
import com.onesignal.OneSignal;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity  {

    /**
     * Preference file in which a successful sign-up stores the int "bubble" as 1.
     */
    public static final String BUBBLE_PREFS = "BUBBLE";
    /**
     * Preference file holding the signed-up user, serialized by Gson, under the key "User_Info".
     */
    public static final String USER_INFO_PREFS = "USER_INFO";
    /**
     * Preference file opened into prefs; a successful sign-up sets its boolean "LOGGED" to true.
     */
    public static final String LOGGED_PREFS = "LOGGED";
    public TextView identTextView;
    /**
     * Static, and assigned only on a successful sign-up, just before the SIGN_UP event is logged.
     */
    public static FirebaseAnalytics analytics;
    public EditText pseudoEditText;
    public EditText lastnameEditText;
    public EditText emailEditText;
    public EditText passwordEditText;
    public TextView dayLabelTextView;
    public Button signUpButton;
    public ProgressBar progressBar;
    public DatePickerDialog datePickerDialog;
    public Calendar calendar;
    /**
     * Preference file holding the access token under the key "Token".
     */
    public static final String TOKEN_SESSION_PREFS = "TOKEN_SESSION";
    public Button dateButton;
    public TextView dayTextView;
    public TextView monthTextView;
    public TextView yearTextView;
    public String pendingText;
    /**
     * Birth date formatted as dd-MM-yyyy by the date picker callback; it stays null until a date
     * is picked and is sent to the request exactly as stored.
     */
    public String selectedDate;
    public SharedPreferences prefs;
    public SignUpViewModel viewModel;

    /**
     * These static accessors return whatever initViews assigned, so they give null if called
     * before onCreate has run it.
     */
    public static EditText getPseudoEditText(SignUpActivity signUpActivity) {
        return signUpActivity.pseudoEditText;
    }

    public static EditText getLastnameEditText(SignUpActivity signUpActivity) {
        return signUpActivity.lastnameEditText;
    }

    public static TextView getDayTextView(SignUpActivity signUpActivity) {
        return signUpActivity.dayTextView;
    }

    public static EditText getEmailEditText(SignUpActivity signUpActivity) {
        return signUpActivity.emailEditText;
    }

    public static EditText getPasswordEditText(SignUpActivity signUpActivity) {
        return signUpActivity.passwordEditText;
    }

    public static TextView getMonthTextView(SignUpActivity signUpActivity) {
        return signUpActivity.monthTextView;
    }

    public static TextView getYearTextView(SignUpActivity signUpActivity) {
        return signUpActivity.yearTextView;
    }

    /**
     * Uses the given view's window token to close the soft keyboard; called when a field loses
     * focus and when the sign-up button is pressed.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come after setContentView, since findViewById only searches the inflated
        // activity_signup layout.
        setContentView(R.layout.activity_signup);

        //views
        initViews();

        viewModel =  ViewModelProviders.of(SignUpActivity.this).get(SignUpViewModel.class);
        // prefs points at the LOGGED file, which requestSignUp updates after a successful sign-up.
        prefs = getSharedPreferences(LOGGED_PREFS, MODE_PRIVATE);




        identTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent loginIntent = new Intent(SignUpActivity.this, LoginActivity.class);
                startActivity(loginIntent);
            }
        });

        // Each of the four text fields hides the keyboard when focus leaves it.
        pseudoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(view);
                }
            }
        });
        emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(view);
                }
            }
        });
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(view);
                }
            }
        });
        lastnameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(view);
                }
            }
        });




        // date picker on click
        calendar = Calendar.getInstance();

        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDatePicker();
            }
        });

        // Fields are checked in a fixed order and only the first failure is shown as a toast; the
        // request goes out only when every check passes.
        signUpButton.setOnClickListener(view -> {
            SignUpActivity.this.hideKeyboard(view);
            //Verify empty fields
            if (SignUpActivity.getPseudoEditText(SignUpActivity.this).getText().toString().equals("")) {
                SignUpActivity.this.progressBar.setMax(100);
                Toast.makeText(SignUpActivity.this.getApplicationContext(), SignUpActivity.this.getResources().getString(R.string.empty_pseudo_txt), Toast.LENGTH_LONG).show();
            } else if (SignUpActivity.getLastnameEditText(SignUpActivity.this).getText().toString().equals("")) {
                Toast.makeText(SignUpActivity.this.getApplicationContext(), SignUpActivity.this.getResources().getString(R.string.empty_lastname_txt), Toast.LENGTH_LONG).show();
            } else if (SignUpActivity.getDayTextView(SignUpActivity.this).getText().toString().equals("Jour")) {
                Toast.makeText(SignUpActivity.this.getApplicationContext(), SignUpActivity.this.getResources().getString(R.string.empty_date_txt), Toast.LENGTH_LONG).show();
            } else if (!EmailValidator.Companion.isValidEmail(SignUpActivity.getEmailEditText(SignUpActivity.this).getText().toString().trim())) {
                Toast.makeText(SignUpActivity.this.getApplicationContext(), SignUpActivity.this.getResources().getString(R.string.empty_email_txt), Toast.LENGTH_LONG).show();
            } else if (SignUpActivity.getPasswordEditText(SignUpActivity.this).getText().toString().equals("")) {
                Toast.makeText(SignUpActivity.this.getApplicationContext(), SignUpActivity.this.getResources().getString(R.string.empty_pass_txt), Toast.LENGTH_LONG).show();
            } else {
                Log.e("date sign", "" + SignUpActivity.this.selectedDate);
                // Pseudo, last name and password are sent untrimmed, while the email is trimmed as
                // validated above.
                SignUpActivity.submitSignUp(SignUpActivity.this, SignUpActivity.getPseudoEditText(SignUpActivity.this).getText().toString(), SignUpActivity.getLastnameEditText(SignUpActivity.this).getText().toString(), SignUpActivity.getEmailEditText(SignUpActivity.this).getText().toString().trim(), SignUpActivity.getPasswordEditText(SignUpActivity.this).getText().toString(), SignUpActivity.this.selectedDate);
            }
        });
    }

    public void initViews() {
        pseudoEditText = findViewById(R.id.pseudo_editText);
        lastnameEditText = findViewById(R.id.lastname_textView);
        emailEditText = findViewById(R.id.email_editText);
        passwordEditText = findViewById(R.id.password_editText);
        dayLabelTextView = findViewById(R.id.day_textView);
        signUpButton = findViewById(R.id.signup_button);
        identTextView = findViewById(R.id.ident_textView);
        dateButton = findViewById(R.id.date_button);
        dayTextView = findViewById(R.id.day_textView);
        monthTextView = findViewById(R.id.month_textView);
        yearTextView = findViewById(R.id.year_textView);
        progressBar = findViewById(R.id.sign_progressBar);
    }

    /**
     * Builds a date dialog bounded by minDate and maxDate, opens it on minDate, and writes the
     * chosen date into selectedDate and the three labels.
     */
    public void showDatePicker() {
        Calendar minDate = Calendar.getInstance();
        // Calendar months are zero-based and lenient, so month 12 of 1969 rolls over to 1 January
        // 1970; the time of day stays the current one.
        minDate.set(1969, 12, 1);
        Calendar maxDate = Calendar.getInstance();
        // Month 11 is December, so the latest selectable date is 30 December 2001.
        maxDate.set(2001, 11, 30);


        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // For example, 5 March 1990 arrives as month 2 and is formatted as "05-03-1990".
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, dayOfMonth);
                selectedDate = sdf.format(newDate.getTime());
                getDayTextView(SignUpActivity.this).setText(Integer.toString(dayOfMonth));
                // The picker's month is zero-based, so March (2) is displayed as "3".
                getMonthTextView(SignUpActivity.this).setText(Integer.toString(month + 1));
                getYearTextView(SignUpActivity.this).setText(Integer.toString(year));
            }
        }, minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());

        datePickerDialog.show();

        // The listener is attached after show(), but before the user can act, so cancelling still
        // reaches it.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
    }


    /**
     * Static entry point that forwards the validated values to the instance's requestSignUp.
     */
    public static void submitSignUp(SignUpActivity signUpActivity, String pseudo, String lastname, String email, String password, String birthDate) {

        signUpActivity.requestSignUp(pseudo, lastname, email, password, birthDate);
    }

    /**
     * Shows the progress bar and observes the LiveData returned by viewModel.sign for as long as
     * this activity's lifecycle allows. Each emitted response is checked for validation errors and
     * for a login token.
     */
    private void requestSignUp(String pseudo, String lastname, String email, String password, String birthDate) {
        progressBar.setVisibility(View.VISIBLE);

        viewModel.sign(pseudo, lastname, email, password, birthDate).observe(this, response -> {
            Gson gson = new Gson();
            AccountInfo accountInfo = gson.fromJson(gson.toJson(response), AccountInfo.class);
            try {
                // The response's string form is parsed as JSON. If it is not JSON, or has no
                // "password" array, getJSONArray throws, the exception is logged, and no toast is
                // shown.
                JSONObject jsonObject = new JSONObject(response.toString());
                JSONArray passwordErrors = jsonObject.getJSONArray("password");
                if (passwordErrors != null) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.pass_length_txt), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                Log.e("catch", "" + e);
            }

            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                JSONArray emailErrors = jsonObject.getJSONArray("email");
                // get(0) throws JSONException on an empty array, which jumps to the catch and
                // skips the email toast.
                Log.e("email", "" + emailErrors.get(0));
                if (emailErrors != null) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.email_bad_txt), Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                Log.e("catch", "" + e);
            }

            if (accountInfo instanceof AccountInfo) {
                Log.e("err", "" + accountInfo.getEmail());
            }
            // The Gson round trip maps matching response fields into a LoginResponse and leaves
            // unmatched ones null, so the access token decides whether sign-up succeeded.
            LoginResponse loginResponse = gson.fromJson(gson.toJson(response), LoginResponse.class);
            if (loginResponse instanceof LoginResponse) {
                // Without a token, and with neither error array present, the progress bar stays
                // visible.
                if (loginResponse.getAccessToken() != null) {
                    progressBar.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = getSharedPreferences(TOKEN_SESSION_PREFS, MODE_PRIVATE).edit();
                    editor.putString("Token", loginResponse.getAccessToken());
                    editor.apply();
                    prefs.edit().putBoolean("LOGGED", true).apply();
                    // The user id is stringified so it can serve as OneSignal's external user id,
                    // alongside the account email.
                    OneSignal.setExternalUserId(loginResponse.getUser().getId().toString());
                    OneSignal.setEmail(loginResponse.getUser().getEmail());
                    String userInfo = gson.toJson(loginResponse.getUser());
                    SharedPreferences.Editor userEditor = getSharedPreferences(USER_INFO_PREFS, MODE_PRIVATE).edit();
                    SharedPreferences.Editor bubbleEditor = getSharedPreferences(BUBBLE_PREFS, MODE_PRIVATE).edit();
                    bubbleEditor.putInt("bubble", 1);
                    userEditor.putString("User_Info", userInfo);
                    userEditor.apply();
                    bubbleEditor.apply();
                    analytics = FirebaseAnalytics.getInstance(this);
                    analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, null);
                    // finish() removes this screen, so going back from HomeActivity does not
                    // return to the form.
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                }
            }
        });

    }


}
