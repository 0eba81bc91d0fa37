/*
 * Reads fields until the payload end that the header gives, storing each known id 1 to 7 in a
 * local and skipping any other id by its length. The ids may come in any order. After ensureAtEnd
 * confirms the position, the locals are passed to the PhoneAuthCredential constructor.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a PhoneAuthCredential from a SafeParcel; the ids match its writeToParcel.
 */
public final class PhoneAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Strings start null and booleans false, so an absent id keeps its default. For example, a
        // parcel with only ids 1 and 2 yields hasVerificationProof and autoCreate both false.
        String sessionInfo = null, smsCode = null, phoneNumber = null, temporaryProof = null, mfaEnrollmentId = null;
        boolean hasVerificationProof = false, autoCreate = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    sessionInfo = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    smsCode = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // Ids 3 and 5 are booleans placed between string ids, so each case must use
                    // the reader that matches that id's type.
                    hasVerificationProof = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    phoneNumber = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    autoCreate = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    temporaryProof = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    mfaEnrollmentId = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field ids 1 to 7, not the order in which the locals are declared;
        // swapping two Strings here would still compile.
        return new PhoneAuthCredential(sessionInfo, smsCode, hasVerificationProof, phoneNumber, autoCreate, temporaryProof, mfaEnrollmentId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneAuthCredential[size];
    }
}
