/*
 * Wraps a Twitter token and secret as an auth credential with the Twitter provider id and sign-in
 * method. It parcels them as fields 1 and 2 and builds a zzfq request from them for a tenant.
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

/**
 * Auth credential holding a Twitter token and secret.
 */
@SafeParcelable.Class(creator = "TwitterAuthCredentialCreator")
public class TwitterAuthCredential extends AuthCredential {
    @SafeParcelable.Field(id = 1, getter = "getToken")
    public String token;
    @SafeParcelable.Field(id = 2, getter = "getSecret")
    public String secret;
    public static final Parcelable.Creator<TwitterAuthCredential> CREATOR = new TwitterAuthCredentialCreator();

    @Constructor
    public TwitterAuthCredential(
        @NonNull @Param(id = 1) String token,
        @NonNull @Param(id = 2) String secret) {
        // Both values pass checkNotEmpty, so a null or empty token or secret throws and no
        // instance is made, including when unparceling.
        this.token = Preconditions.checkNotEmpty(token);
        this.secret = Preconditions.checkNotEmpty(secret);
    }

    @Override
    @NonNull
    public String getProviderId() {
        return TwitterAuthProvider.PROVIDER_ID;
    }

    @Override
    @NonNull
    public String getSignInMethod() {
        return TwitterAuthProvider.TWITTER_SIGN_IN_METHOD;
    }

    @Override
    public final AuthCredential copy() {
        // The copy goes through the same constructor, so it repeats the non-empty checks.
        return new TwitterAuthCredential(this.token, this.secret);
    }

    /**
     * Token goes in the second slot of zzfq, provider id in the third, secret in the fifth and
     * tenantId in the seventh; other slots are null, and a null credential throws.
     */
    public static zzfq toRequest(@NonNull TwitterAuthCredential credential, @Nullable String tenantId) {
        Preconditions.checkNotNull(credential);
        return new zzfq(null
            , credential.token
            , credential.getProviderId()
            , null
            , credential.secret
            , null
            , tenantId
            , null);
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        // Ids 1 and 2 here must match the @Field and @Param ids for the creator to read token and
        // secret back in order.
        int dataPosition = SafeParcelWriter.beginObjectHeader(outParcel);
        SafeParcelWriter.writeString(outParcel, 1, this.token, false);
        SafeParcelWriter.writeString(outParcel, 2, this.secret, false);
        SafeParcelWriter.finishObjectHeader(outParcel, dataPosition);
    }
}
