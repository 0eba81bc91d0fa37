package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** 利用SafeParcel重建ActionCodeSettings数据 */
public final class ActionCodeSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        // validateObjectHeader returns the end position of this object's payload, and the loop
        // below reads fields only up to that position.
        int i = SafeParcelReader.validateObjectHeader(source);
        String phoneNumber = null, displayName = null, photoUrl = null,
                email = null, providerId = null, refreshToken = null,
                salt = null;
        boolean isEmailVerified = false, isNewUser = false;
        int temporaryProof = 0;
        // Fields may arrive in any order. A field that is absent keeps its default here: null,
        // false or 0.
        while (source.dataPosition() < i) {
            int header = SafeParcelReader.readHeader(source);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    phoneNumber = SafeParcelReader.createString(source, header);
                    break;
                case 2:
                    displayName = SafeParcelReader.createString(source, header);
                    break;
                case 3:
                    photoUrl = SafeParcelReader.createString(source, header);
                    break;
                case 4:
                    email = SafeParcelReader.createString(source, header);
                    break;
                case 5:
                    isEmailVerified = SafeParcelReader.readBoolean(source, header);
                    break;
                case 6:
                    providerId = SafeParcelReader.createString(source, header);
                    break;
                case 7:
                    isNewUser = SafeParcelReader.readBoolean(source, header);
                    break;
                case 8:
                    refreshToken = SafeParcelReader.createString(source, header);
                    break;
                case 9:
                    temporaryProof = SafeParcelReader.readInt(source, header);
                    break;
                case 10:
                    salt = SafeParcelReader.createString(source, header);
                    break;
                default:
                    // Unknown field ids are skipped by their encoded length, so a parcel carrying
                    // extra fields still reads.
                    SafeParcelReader.skipUnknownField(source, header);
            }
        }
        // Throws if reading did not stop exactly at the declared end, instead of returning a
        // partly read object.
        SafeParcelReader.ensureAtEnd(source, i);
        return new ActionCodeSettings(phoneNumber, displayName, photoUrl, email,
                isEmailVerified, providerId, isNewUser, refreshToken, temporaryProof, salt);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActionCodeSettings[size];
    }
}
