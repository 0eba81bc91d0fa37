/*
 * Declares the parcelable result of a sign-in: credential, extra provider info and user, each
 * possibly null.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Result returned after a successful authentication.
 */
public interface AuthResult extends SafeParcelable {

    @Nullable
    AuthCredential getCredential();

    @Nullable
    AdditionalUserInfo getAdditionalUserInfo();

    @Nullable
    FirebaseUser getUser();
}
