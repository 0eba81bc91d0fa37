/*
 * Lets a signed-in user change their email: the old address is prefilled from stored user info,
 * the new and confirm fields are checked, and the trimmed confirm value is sent with a "Bearer "
 * token through ProfileViewModel. On status 200 it stops the media player and its notification,
 * marks the user logged out in LOGGED preferences, clears OneSignal's email and external id, opens
 * LoginActivity and closes itself; any other status shows a generic error toast. onCreate opens
 * the preferences before reading user info and sets accountViewModel before any click can reach
 * updateEmail.
 */
package com.dev.cccmaster.View.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dev.cccmaster.R;
import app.model.UserInfo;
import app.player.MediaPlayerSingleton;
import app.player.PlayerNotification;
import app.viewmodel.ProfileViewModel;
import com.onesignal.OneSignal;
import com.google.gson.Gson;

public class EditEmailActivity extends AppCompatActivity {


    /** Toolbar */
    public Toolbar toolbar;

    /** Views */
    public EditText oldEmailEditText;
    public EditText newEmailEditText;
    public EditText confirmEmailEditText;
    public Button modifyButton;

    /** Variables */
    public ProfileViewModel accountViewModel;
    /**
     * Handles to the three preference files; only loggedPrefs is written, on a successful update.
     */
    public SharedPreferences userPrefs;
    public SharedPreferences tokenPrefs;
    public SharedPreferences loggedPrefs;
    public String token;

    /** Shared preferences names */
    public static final String USER_INFO_KEY = "USER_INFO";
    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";
    public static final String LOGGED_KEY = "LOGGED";


    /**
     * Hides the soft keyboard
     * @param view View whose window token is used
     */
    public void hideKeyboard(View view) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_email);

        /** Instances */
        userPrefs = getSharedPreferences(USER_INFO_KEY, Context.MODE_PRIVATE);
        tokenPrefs = getSharedPreferences(TOKEN_SESSION_KEY, Context.MODE_PRIVATE);
        loggedPrefs = getSharedPreferences(LOGGED_KEY, Context.MODE_PRIVATE);
        // Views are bound before the old email is written into them, and User_Info must have been
        // stored for getEmail to work.
        initViews();
        UserInfo userInfo = new Gson().fromJson(userPrefs.getString("User_Info", ""), UserInfo.class);
        oldEmailEditText.setText(userInfo.getEmail());

        /** Gets user token */
        token = tokenPrefs.getString("Token", "No token defined");
        accountViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);

        // Both entry fields hide the keyboard when focus leaves them.
        confirmEmailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus)
                    hideKeyboard(view);
            }
        });

        newEmailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus)
                    hideKeyboard(view);
            }
        });

        /** Handles button clicked */
        modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard(v);
                // Emptiness is checked on raw text and the match on trimmed text, and the trimmed
                // confirm text is what gets sent.
                if (newEmailEditText.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.empty_email_txt), Toast.LENGTH_LONG).show();
                } else if (confirmEmailEditText.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.empty_email_txt), Toast.LENGTH_LONG).show();
                } else if (!newEmailEditText.getText().toString().trim().equals(confirmEmailEditText.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.same_email), Toast.LENGTH_LONG).show();
                } else {
                    // The static wrapper simply calls updateEmail on the given activity.
                    startEmailUpdate(EditEmailActivity.this, "Bearer " + token, confirmEmailEditText.getText().toString().trim());

                }
            }
        });

        //Handling navigation
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    /** Init all layout widget */
    public void initViews()
    {
        toolbar = findViewById(R.id.editemail_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        oldEmailEditText = findViewById(R.id.oldemail_editText);
        newEmailEditText = findViewById(R.id.newemail_editText);
        confirmEmailEditText = findViewById(R.id.confemail_editText);
        modifyButton = findViewById(R.id.modify_button);
    }

    /** Replaces the old email address by the new email address */
    private void updateEmail(String token, String newEmail)
    {
        // Each status the LiveData emits is handled: 200 means success and anything else shows the
        // generic error.
        accountViewModel.updateEmail(token, newEmail).observe(this,  status ->
        {
            if (status == 200)
            {
                // Playback and its notification are torn down before the user is sent to login.
                MediaPlayerSingleton musicPlayer = MediaPlayerSingleton.getInstance(EditEmailActivity.this);
                musicPlayer.release();

                PlayerNotification playerNotification = PlayerNotification.getInstance(EditEmailActivity.this);
                playerNotification.cancelNotification();

                // apply writes the logged-out flag asynchronously; the screen changes right away
                // without waiting for it.
                loggedPrefs.edit().putBoolean("LOGGED", false).apply();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.update_email),  Toast.LENGTH_LONG).show();
                startActivity(new Intent(this, LoginActivity.class));
                OneSignal.logoutEmail();
                OneSignal.removeExternalUserId();
                // Closes this screen so Back does not return to it after logout.
                finish();
            }
            else
            {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.unkown_error_txt), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Static entry point to the private updateEmail. token is the bearer token and newEmail the new
     * email.
     */
    public static void  startEmailUpdate(EditEmailActivity editEmailActivity, String token, String newEmail) {
        editEmailActivity.updateEmail(token, newEmail);
    }
}
