/*
 * Rebuilds a TokenResponse from a SafeParcel by reading tagged fields up to the object's end
 * offset. Ids 1, 2 and 4 are strings and id 3 is a long, and their values go to the constructor in
 * id order.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TokenResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        // Absent fields keep these defaults, so a parcel without id 3 yields a long of 0 and any
        // missing strings stay null.
        long longValue = 0;
        String thirdString = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // An unknown id is skipped by its encoded size, which keeps the loop aligned
                    // on the next field header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading stopped exactly at end, which flags a field whose length disagrees
        // with the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TokenResponse(firstString, secondString, longValue, thirdString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TokenResponse[size];
    }
}
