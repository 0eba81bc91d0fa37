/*
 * Rebuilds a SignInResult from a SafeParcel-encoded Parcel. It reads string fields 1, 2, 3, 5 and
 * 6 and a nested parcelable at field 4, then calls the constructor with the values in id order.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth.zzfq;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any string missing from the parcel stays null.
        String accessToken = null, providerId = null, restoredTicket = null, signInMethod = null, userId = null;
        zzfq request = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    accessToken = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    restoredTicket = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    providerId = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    // Decodes the nested object with zzfq.CREATOR; if field 4 is absent, request
                    // stays null.
                    request = SafeParcelReader.createParcelable(parcel, header, zzfq.CREATOR);
                    break;
                case 5:
                    signInMethod = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    userId = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // An unknown id is skipped, so extra fields do not break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading went past the end given in the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInResult(accessToken, restoredTicket, providerId, request, signInMethod, userId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInResult[size];
    }
}
