package auth.internal;

import androidx.annotation.NonNull;

/**
 * Contains static methods for creating credentials from Twitter identity providers.
 */
public class TwitterAuthProvider {

    /**
     * Identifies the Twitter authentication provider.
     */
    public static final String PROVIDER_ID = "twitter.com";
    /**
     * Sign-in method of Twitter credentials.
     */
    public static final String TWITTER_SIGN_IN_METHOD = "twitter.com";

    /**
     * Has only static members, so an instance carries no state.
     */
    public TwitterAuthProvider() {
    }

    /**
     * Creates an auth credential for a Twitter account.
     *
     * @param token The Twitter access token.
     * @param secret The Twitter secret associated with the access token.
     * @return The auth provider credential.
     */
    @NonNull
    public static AuthCredential getCredential(@NonNull String token, @NonNull String secret) {
        // Throws if token or secret is empty, because the credential constructor checks both.
        return new TwitterAuthCredential(token, secret);
    }
}
