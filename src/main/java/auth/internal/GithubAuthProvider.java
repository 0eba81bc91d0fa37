/*
 * Holds the github.com provider id and sign-in method, and wraps a token in a
 * GithubAuthCredential, which throws if the token is null or empty.
 */
package auth.internal;

import androidx.annotation.NonNull;

public class GithubAuthProvider {
    public static final String PROVIDER_ID = "github.com";
    public static final String GITHUB_SIGN_IN_METHOD = "github.com";

    public GithubAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@NonNull String token) {
        return new GithubAuthCredential(token);
    }
}
