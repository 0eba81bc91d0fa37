/*
 * Asks for an email, checks it with EmailValidator and requests a password reset link through
 * LoginViewModel. The progress bar is visible while waiting; status 200 shows a confirmation toast
 * and closes the screen, while any other status shows a not-found toast. The keyboard is hidden
 * when the button is tapped and when the email field loses focus.
 */
package com.dev.cccmaster.View.Activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dev.cccmaster.R;
import app.ui.widgets.EmailValidator;
import app.viewmodel.LoginViewModel;

public class ForgotPasswordActivity extends AppCompatActivity {

    /** Views */
    public EditText emailEditText;
    public Button forgotButton;
    public TextView accountTextView;
    public TextView messageTextView;
    public ProgressBar progressBar;

    /** View model */
    public LoginViewModel resetViewModel;

    /** Layouts */
    public ConstraintLayout forgotPasswordLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgotpassword);

        // Views must be bound before the listeners below are attached to them.
        initViews();

        resetViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        //Handling reset button
        forgotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                // Validation runs on the trimmed text, which is what is sent. An empty or invalid
                // address shows the empty-email message.
                if (!EmailValidator.Companion.isValidEmail(emailEditText.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.empty_email_txt), Toast.LENGTH_LONG).show();
                } else {
                    startPasswordReset(ForgotPasswordActivity.this, emailEditText.getText().toString().trim());
                }
            }
        });


        emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus)
                    hideKeyboard(view);
            }
        });
    }

    private void initViews() {
        emailEditText = findViewById(R.id.forgot_email_editText);
        forgotButton = findViewById(R.id.forgot_button);
        accountTextView = findViewById(R.id.forgot_account_textView);
        messageTextView = findViewById(R.id.forgot_message_textView);
        progressBar = findViewById(R.id.forgot_progressBar);
        forgotPasswordLayout = findViewById(R.id.forgotpassword_layout);
    }

    /**
     * Makes a request to send the password reset link
     * @param email Email address of the account
     * */

    private void requestPasswordReset(String email) {

        // Shown before the request and hidden in the observer after either outcome.
        progressBar.setVisibility(View.VISIBLE);

        resetViewModel.resetPassword(email).observe(this, status -> {
            Log.e("code", status+"");

            // Any status other than 200, not only an unknown address, leads to the not-found
            // message.
            if (status == 200) {
                Toast.makeText(getApplicationContext(), "Nous avons envoyé votre lien de réinitialisation de mot de passe par e-mail!", Toast.LENGTH_LONG).show();
                finish();
            }else
            {
                Log.e("SuccResult", "Empty");
                Toast.makeText(getApplicationContext(), "Nous ne pouvons pas trouver un utilisateur avec cette adresse email.", Toast.LENGTH_LONG).show();
            }
            // Still runs after finish, since finish only requests closing and does not end the
            // callback.
            progressBar.setVisibility(View.GONE);
        });
    }


    //Static access to the private reset request
    public static void startPasswordReset(ForgotPasswordActivity forgotPasswordActivity, String email) {
        forgotPasswordActivity.requestPasswordReset(email);
    }

    public void hideKeyboard(View view)
    {
        // Uses the view's window token to hide the soft keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}
