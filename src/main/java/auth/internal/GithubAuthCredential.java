/*
 * Single-token credential for the github.com provider. The constructor rejects a null or empty
 * token, writeToParcel stores it as SafeParcel field 1 for GithubAuthCredentialCreator to read
 * back, and toVerifyAssertionRequest packs it with a tenant id into a zzfq request. copy builds a
 * new instance from the same token, so it passes the same check.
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

@SafeParcelable.Class(creator = "GithubAuthCredentialCreator")
public class GithubAuthCredential extends AuthCredential {
    /**
     * Android finds the unparcelling code through a public static field named CREATOR.
     */
    public static final Parcelable.Creator<GithubAuthCredential> CREATOR = new GithubAuthCredentialCreator();

    @SafeParcelable.Field(getter = "getToken", id = 1)
    public String token;

    @SafeParcelable.Constructor
    public GithubAuthCredential(@NonNull @SafeParcelable.Param(id = 1) String token) {
        // checkNotEmpty throws on null or "" and returns the token itself, so the field is
        // assigned only after validation.
        this.token = Preconditions.checkNotEmpty(token);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int dataPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // The id 1 here must match the @Field and @Param ids. The false flag omits the field when
        // it is null, which the constructor already rules out.
        SafeParcelWriter.writeString(parcel, 1, this.token, false);
        SafeParcelWriter.finishObjectHeader(parcel, dataPosition);
    }

    public static zzfq toVerifyAssertionRequest(@NonNull GithubAuthCredential githubAuthCredential, @Nullable String tenantId) {
        Preconditions.checkNotNull(githubAuthCredential);
        // Only the token, provider id and tenant id are filled in, while the other five of the
        // eight arguments are null. The tenant id may itself be null.
        return new zzfq(null, githubAuthCredential.token, githubAuthCredential.getProviderId(), null, null, null, tenantId, null);
    }

    @Override
    @NonNull
    public String getProviderId() {
        // The provider id and the sign-in method both come from GithubAuthProvider and are equal
        // strings.
        return GithubAuthProvider.PROVIDER_ID;
    }

    @Override
    @NonNull
    public String getSignInMethod() {
        return GithubAuthProvider.GITHUB_SIGN_IN_METHOD;
    }

    @Override
    public final AuthCredential copy() {
        return new GithubAuthCredential(this.token);
    }
}
