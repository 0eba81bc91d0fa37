/*
 * Credential that carries a single server auth code. The constructor validates the code, and the
 * provider id and sign-in method come from PlayGamesAuthProvider constants. copy rebuilds the
 * credential from the same code, and writeToParcel stores it as SafeParcel field 1 for
 * PlayGamesAuthCredentialCreator.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Auth credential holding a Google Play Games server auth code.
 */
@SafeParcelable.Class(creator = "PlayGamesAuthCredentialCreator")
public class PlayGamesAuthCredential extends AuthCredential {
    /**
     * Unparcelling goes through this CREATOR, which must read the same field id 1 that
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<PlayGamesAuthCredential> CREATOR = new PlayGamesAuthCredentialCreator();

    @SafeParcelable.Field(id = 1)
    public final String serverAuthCode;

    @SafeParcelable.Constructor
    public PlayGamesAuthCredential(@NonNull @SafeParcelable.Param(id = 1) String serverAuthCode) {
        // A null or empty code throws, like the other single-token credentials.
        this.serverAuthCode = Preconditions.checkNotEmpty(serverAuthCode);
    }

    @Override
    @NonNull
    public String getProviderId() {
        return PlayGamesAuthProvider.PROVIDER_ID;
    }

    @Override
    @NonNull
    public String getSignInMethod() {
        return PlayGamesAuthProvider.SIGN_IN_METHOD;
    }

    @Override
    public final AuthCredential copy() {
        // copy reruns the constructor check, which passes because the stored code is already
        // non-empty.
        return new PlayGamesAuthCredential(this.serverAuthCode);
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        int dataPosition = SafeParcelWriter.beginObjectHeader(outParcel);
        // Id 1 must match the @Field and @Param ids on serverAuthCode. false skips writing a null,
        // which the constructor never allows.
        SafeParcelWriter.writeString(outParcel, 1, this.serverAuthCode, false);
        SafeParcelWriter.finishObjectHeader(outParcel, dataPosition);
    }
}
