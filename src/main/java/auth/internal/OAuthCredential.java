/*
 * Abstract credential that exposes OAuth token material: an optional secret, an ID token and an
 * access token.
 */
package auth.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class OAuthCredential extends AuthCredential {
    public abstract @Nullable String getSecret();

    public abstract @NonNull String getIdToken();

    public abstract @NonNull String getAccessToken();
}
