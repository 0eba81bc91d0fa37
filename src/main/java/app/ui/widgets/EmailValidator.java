package app.ui.widgets;

import android.util.Patterns;

/**
 * Checks the form of an email address before it is sent; called as EmailValidator.Companion.isValidEmail.
 */
public class EmailValidator {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public boolean isValidEmail(String email) {
            return email != null && !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }
}
