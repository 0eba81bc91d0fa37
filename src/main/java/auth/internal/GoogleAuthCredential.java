/*
 * Holds two nullable tokens in final fields and writes them as SafeParcel ids 1 and 2, which
 * GoogleAuthCredentialCreator reads back. The provider id and sign-in method are fixed constants
 * and do not depend on which tokens are set. copy and writeToParcel both use the fields as they
 * are.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Auth credential holding a Google id token and access token; either may be null.
 */
@SafeParcelable.Class(creator = "GoogleAuthCredentialCreator")
public class GoogleAuthCredential extends AuthCredential {
    /**
     * Parcel looks up this static field by the name CREATOR when it reads the class back.
     */
    public static final Parcelable.Creator<GoogleAuthCredential> CREATOR = new GoogleAuthCredentialCreator();

    @SafeParcelable.Field(id = 1)
    public final String idToken;
    @SafeParcelable.Field(id = 2)
    public final String accessToken;

    @SafeParcelable.Constructor
    public GoogleAuthCredential(@Nullable @SafeParcelable.Param(id = 1) String idToken, @Nullable @SafeParcelable.Param(id = 2) String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    @NonNull
    public String getProviderId() {
        return GoogleAuthProvider.PROVIDER_ID;
    }

    @Override
    @NonNull
    public String getSignInMethod() {
        return GoogleAuthProvider.GOOGLE_SIGN_IN_METHOD;
    }

    @Override
    public final AuthCredential copy() {
        // Shares the immutable String references, so the copy stays independent of the original.
        return new GoogleAuthCredential(this.idToken, this.accessToken);
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        int dataPosition = SafeParcelWriter.beginObjectHeader(outParcel);
        // With writeNull false, a null token writes no field, and the creator then leaves that
        // value null.
        SafeParcelWriter.writeString(outParcel, 1, this.idToken, false);
        SafeParcelWriter.writeString(outParcel, 2, this.accessToken, false);
        SafeParcelWriter.finishObjectHeader(outParcel, dataPosition);
    }
}
