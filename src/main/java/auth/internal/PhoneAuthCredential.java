/*
 * Holds a phone sign-in credential that can be parcelled and copied. The constructor accepts only
 * four combinations of fields and throws on any other. The static factory and clone both build
 * through the constructor. writeToParcel writes the fields under the ids declared on the field
 * annotations. The fields are public and setAutoCreate changes this instance in place, so copy is
 * the way to get an independent instance.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * 手机号第三方登录凭据.
 */
@SafeParcelable.Class(creator = "PhoneAuthCredentialCreator")
public class PhoneAuthCredential extends AuthCredential implements Cloneable {
    @SafeParcelable.Field(getter = "getSessionInfo", id = 1)
    public String sessionInfo;
    @SafeParcelable.Field(getter = "getSmsCode", id = 2)
    public String smsCode;
    @SafeParcelable.Field(getter = "getHasVerificationProof", id = 3)
    public boolean hasVerificationProof;
    @SafeParcelable.Field(getter = "getPhoneNumber", id = 4)
    public String phoneNumber;
    @SafeParcelable.Field(getter = "getAutoCreate", id = 5)
    public boolean autoCreate;
    @SafeParcelable.Field(getter = "getTemporaryProof", id = 6)
    public String temporaryProof;
    @Nullable
    @SafeParcelable.Field(getter = "getMfaEnrollmentId", id = 7)
    public String mfaEnrollmentId;

    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR =
            new PhoneAuthCredentialCreator();

    @SafeParcelable.Constructor
    public PhoneAuthCredential(
            @Nullable @SafeParcelable.Param(id = 1) String sessionInfo,
            @Nullable @SafeParcelable.Param(id = 2) String smsCode,
            @SafeParcelable.Param(id = 3) boolean hasVerificationProof,
            @Nullable @SafeParcelable.Param(id = 4) String phoneNumber,
            @SafeParcelable.Param(id = 5) boolean autoCreate,
            @Nullable @SafeParcelable.Param(id = 6)  String temporaryProof,
            @Nullable @SafeParcelable.Param(id = 7)  String mfaEnrollmentId) {
        // Passes when one of four groups holds: the proof flag with a phone number and no
        // enrollment ID; the proof flag with an enrollment ID and no phone number; session info
        // plus an SMS code; or a phone number plus a temporary proof. TextUtils.isEmpty treats
        // null and "" alike, so empty strings fail too. For example, a number with a non-empty
        // temporary proof meets the last group, while a lone SMS code throws
        // IllegalArgumentException.
        Preconditions.checkArgument(
                (hasVerificationProof && !TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(mfaEnrollmentId))
                        || (hasVerificationProof &&
                                TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(mfaEnrollmentId))
                        || (!TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(smsCode))
                        || (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(temporaryProof)),
                "Cannot create PhoneAuthCredential without either "
                        + "verificationProof, sessionInfo, temporary proof, or enrollment ID.");
        this.sessionInfo = sessionInfo;
        this.smsCode = smsCode;
        this.hasVerificationProof = hasVerificationProof;
        this.phoneNumber = phoneNumber;
        this.autoCreate = autoCreate;
        this.temporaryProof = temporaryProof;
        this.mfaEnrollmentId = mfaEnrollmentId;
    }


    /**
     * Sets autoCreate to true and meets the fourth group of the constructor check, so an empty
     * phone number or proof throws.
     */
    public static PhoneAuthCredential withPhoneNumber(@NonNull final String phoneNumber, @NonNull final String temporaryProof) {
        return new PhoneAuthCredential(null, null, false, phoneNumber, true,
                temporaryProof, null);
    }

    @Nullable
    public String getSmsCode() {
        return smsCode;
    }

    @Override
    public Object clone() {
        // Builds a new instance through the constructor, not Object.clone, so the argument check
        // runs again on the current field values.
        return new PhoneAuthCredential(sessionInfo, getSmsCode(), hasVerificationProof, phoneNumber,
                autoCreate, temporaryProof, mfaEnrollmentId);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes ids 1 to 7 to match the annotations; with writeNull false, a null string writes
        // no entry at all.
        int dataPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.sessionInfo, false);
        SafeParcelWriter.writeString(parcel, 2, this.getSmsCode(),false);
        SafeParcelWriter.writeBoolean(parcel, 3, this.hasVerificationProof);
        SafeParcelWriter.writeString(parcel, 4, this.phoneNumber, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.autoCreate);
        SafeParcelWriter.writeString(parcel, 6, this.temporaryProof, false);
        SafeParcelWriter.writeString(parcel, 7, this.mfaEnrollmentId, false);
        // Fills in the total size at the position returned by beginObjectHeader, so it must run
        // after every field has been written.
        SafeParcelWriter.finishObjectHeader(parcel, dataPosition);
    }

    /**
     * Changes this instance and returns it for chaining; call copy first if the original must stay
     * as it was.
     */
    public final PhoneAuthCredential setAutoCreate(final boolean autoCreate) {
        this.autoCreate = autoCreate;
        return this;
    }

    public final String getSessionInfo() {
        return sessionInfo;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final boolean getAutoCreate() {
        return autoCreate;
    }

    public final String getTemporaryProof() {
        return temporaryProof;
    }

    @Override
    public final AuthCredential copy() {
        // The cast always holds because clone always returns a new PhoneAuthCredential.
        return (PhoneAuthCredential) this.clone();
    }

    @Override
    @NonNull
    public String getProviderId() {
        return PhoneAuthProvider.PROVIDER_ID;
    }

    @Override
    @NonNull
    public String getSignInMethod() {
        return PhoneAuthProvider.SIGN_IN_METHOD;
    }
}
