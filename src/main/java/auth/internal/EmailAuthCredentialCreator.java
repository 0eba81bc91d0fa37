/*
 * Reads a SafeParcel object header and loops over tagged fields until the recorded end offset. It
 * then builds the credential from whichever fields appeared, and newArray supplies typed arrays
 * for Parcelable.Creator.
 */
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
        // validateObjectHeader returns the absolute end offset of this object's payload, so the
        // loop stops there and leaves any following data in the parcel unread.
        int end = SafeParcelReader.validateObjectHeader(source);
        // Fields absent from the parcel keep these defaults: a parcel that omits id 5 yields a
        // credential with linking false, and missing strings stay null.
        String email = null, password = null, signInLink = null, token = null;
        boolean linking = false;
        while (source.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(source);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    email = SafeParcelReader.createString(source, header);
                    break;
                case 2:
                    password = SafeParcelReader.createString(source, header);
                    break;
                case 3:
                    signInLink = SafeParcelReader.createString(source, header);
                    break;
                case 4:
                    token = SafeParcelReader.createString(source, header);
                    break;
                case 5:
                    linking = SafeParcelReader.readBoolean(source, header);
                    break;
                default:
                    // An unknown id is skipped by its encoded size, so extra fields in the parcel
                    // don't derail the loop.
                    SafeParcelReader.skipUnknownField(source, header);
            }
        }
        // Throws unless the read position sits exactly at end, which flags a field whose length
        // disagrees with the header.
        SafeParcelReader.ensureAtEnd(source, end);
        return new EmailAuthCredential(email, password, signInLink, token, linking);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EmailAuthCredential[size];
    }
}
