/*
 * Wraps a Facebook access token as an auth credential that reports the Facebook provider id and
 * sign-in method. It can be copied, parceled as a single string field, and turned into a zzfq
 * request object for a tenant.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.firebase_auth.zzfq;

@SafeParcelable.Class(creator = "FacebookAuthCredentialCreator")
public class FacebookAuthCredential extends AuthCredential {

    @SafeParcelable.Field(id = 1, getter = "getAccessToken")
    public final String accessToken;
    public static final Parcelable.Creator<FacebookAuthCredential> CREATOR = new FacebookAuthCredentialCreator();

    @Constructor
    public FacebookAuthCredential(@NonNull @Param(id = 1) String accessToken) {
        // checkNotEmpty throws for a null or empty token, so each instance, including one read
        // from a parcel, holds a non-empty token.
        this.accessToken = Preconditions.checkNotEmpty(accessToken);
    }

    @Override
    @NonNull
    public String getProviderId() {
        return FacebookProvider.PROVIDER_ID;
    }

    @Override
    @NonNull
    public String getSignInMethod() {
        return FacebookProvider.FACEBOOK_SIGN_IN_METHOD;
    }

    @Override
    public final AuthCredential copy() {
        return new FacebookAuthCredential(this.accessToken);
    }

    /**
     * Fills only the token, provider id and tenantId slots of zzfq, passing null for the rest; a
     * null credential throws here, while a null tenantId is passed through.
     */
    public static zzfq toRequest(@NonNull FacebookAuthCredential credential, @Nullable String tenantId) {
        Preconditions.checkNotNull(credential);
        return new zzfq(null
            , credential.accessToken
            , credential.getProviderId()
            , null
            , null
            , null
            , tenantId
            , null);
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        int dataPosition = SafeParcelWriter.beginObjectHeader(outParcel);
        // Id 1 must match the @Field and @Param id so the creator reads the token back.
        SafeParcelWriter.writeString(outParcel, 1, this.accessToken, false);
        SafeParcelWriter.finishObjectHeader(outParcel, dataPosition);
    }
}
