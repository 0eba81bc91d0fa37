/*
 * Rebuilds a UserProfileChangeRequest from a Parcel in the SafeParcel layout. The object header
 * gives the position where the object ends, and then each field header is read and sent by its id
 * into one of four locals. Those locals go to the constructor in a fixed order.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UserProfileChangeRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String displayName = null;
        String photoUrl = null;
        boolean removeDisplayName = false;
        // A field missing from the parcel keeps its default here: null for the two strings and
        // false for the two flags.
        boolean removePhotoUri = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    photoUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    removeDisplayName = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    removePhotoUri = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Any id other than 2 to 5 is stepped over by its stored size, so the loop can
                    // still reach the end position.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new UserProfileChangeRequest(displayName, photoUrl, removeDisplayName, removePhotoUri);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserProfileChangeRequest[size];
    }
}
