package auth.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Contains static methods for creating credentials from email identity providers.
 */
public class EmailAuthProvider {

    /**
     * The provider id and the password sign-in method share one value; the email link method has
     * its own.
     */
    public static final String PROVIDER_ID = "password";
    public static final String EMAIL_LINK_SIGN_IN_METHOD = "emailLink";
    public static final String PASSWORD_SIGN_IN_METHOD = "password";

    public EmailAuthProvider() {
    }

    /**
     * Creates an auth credential for an email and password user account.
     *
     * @param email    The client's email address.
     * @param password The client's password for the account.
     * @return The auth credential for the email/password account.
     */
    @NonNull
    public static AuthCredential getCredential(@NonNull String email, @NonNull String password) {
        // A null or empty email or password throws before any credential is built.
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotEmpty(password);
        return new EmailAuthCredential(email, password);
    }


    /**
     * Creates an auth credential for an email and email link.
     *
     * @param email The client's email address.
     * @param emailLink The email link used for sign in.
     * @return The auth credential for the email/email link account.
     */
    @NonNull
    public static AuthCredential getCredentialWithLink(@NonNull String email, @NonNull String emailLink) {
        // Only the link is validated here; unlike getCredential, the email is not checked.
        if(!EmailAuthCredential.isValidEmailLink(emailLink)) {
            throw new IllegalArgumentException("Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this before calling this function");
        } else {
            // The password and the fourth argument are null, the link goes in the third slot, and
            // the flag is false.
            return new EmailAuthCredential(email, null, emailLink, null, false);
        }
    }
}
