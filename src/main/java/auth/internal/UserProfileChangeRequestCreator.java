package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * There is no case for id 1, so such a field is skipped like any unknown id.
 */
public final class UserProfileChangeRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Strings left unread stay null, and flags left unread stay false.
        String firstString = null;
        String secondString = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            // Ids 2 and 3 carry strings, and ids 4 and 5 carry booleans. These must match the
            // writer.
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    firstString = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    secondString = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    firstFlag = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 5:
                    secondFlag = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                default:
                    // Skipping keeps parsing aligned when the parcel has fields that this reader
                    // does not know.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Throws if the fields read went past the end given in the header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new UserProfileChangeRequest(firstString, secondString, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserProfileChangeRequest[size];
    }
}
