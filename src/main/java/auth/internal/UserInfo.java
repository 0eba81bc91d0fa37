/*
 * Describes one user's profile as seen by a provider; uid and provider id are non-null, while
 * tenant, photo, name, email and phone may be null.
 */
package auth.internal;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface UserInfo {

    @Nullable
    String getTenantId();

    @NonNull
    String getProviderId();

    @NonNull
    String getUid();

    @Nullable
    Uri getPhotoUrl();

    @Nullable
    String getDisplayName();

    @Nullable
    String getEmail();

    @Nullable
    String getPhoneNumber();

    boolean isEmailVerified();
}
