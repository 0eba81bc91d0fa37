package auth.internal;

import androidx.annotation.NonNull;

/**
 * Holds the provider id and builds credentials from an access token.
 */
public class FacebookProvider {
    public static final String PROVIDER_ID = "facebook.com";
    /**
     * The sign-in method has the same value as PROVIDER_ID.
     */
    public static final String FACEBOOK_SIGN_IN_METHOD = "facebook.com";

    public FacebookProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@NonNull String accessToken) {
        // No check is made here, so any validation of the token happens in the credential's
        // constructor.
        return new FacebookAuthCredential(accessToken);
    }
}
