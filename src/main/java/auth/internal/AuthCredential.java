package auth.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Represents the credentials used to sign in a user.
 */
public abstract class AuthCredential  extends AbstractSafeParcelable {

    /**
     * Returns the provider used to authenticate this credential.
     */
    @NonNull
    public abstract String getProviderId();

    @NonNull
    public abstract String getSignInMethod();

    /**
     * Each subclass here returns a new instance of its own type with the same values.
     */
    public abstract AuthCredential copy();
}
