package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds an EmailAuthCredential from a SafeParcel. Field ids 1 to 5 follow the constructor's argument
 * order.
 */
public final class EmailAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int i = SafeParcelReader.validateObjectHeader(source);
        String sessionToken = null, mobileToken = null, signUpToken = null, voiceVerifToken = null;
        // Stays false when field 5 is missing. The string fields likewise stay null when absent.
        boolean isNewUser = false;
        while (source.dataPosition() < i) {
            int header = SafeParcelReader.readHeader(source);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    sessionToken = SafeParcelReader.createString(source, header);
                    break;
                case 2:
                    mobileToken = SafeParcelReader.createString(source, header);
                    break;
                case 3:
                    signUpToken = SafeParcelReader.createString(source, header);
                    break;
                case 4:
                    voiceVerifToken = SafeParcelReader.createString(source, header);
                    break;
                case 5:
                    isNewUser = SafeParcelReader.readBoolean(source, header);
                    break;
                default:
                    // Unknown ids are skipped by their length instead of failing the read.
                    SafeParcelReader.skipUnknownField(source, header);
            }
        }
        // Throws if reading did not end exactly at the object's declared end.
        SafeParcelReader.ensureAtEnd(source, i);
        return new EmailAuthCredential(sessionToken, mobileToken, signUpToken, voiceVerifToken, isNewUser);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EmailAuthCredential[size];
    }
}
