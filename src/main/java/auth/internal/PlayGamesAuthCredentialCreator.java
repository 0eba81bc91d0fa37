/*
 * Reads the object's fields until the end position its header gives, keeping id 1 as the server
 * auth code and skipping any other id by its length, then builds the credential from it; newArray
 * gives the typed arrays that the Parcelable machinery asks for.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a PlayGamesAuthCredential from a SafeParcel; the ids match its writeToParcel.
 */
public final class PlayGamesAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when the parcel has no field 1.
        String serverAuthCode = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    serverAuthCode = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PlayGamesAuthCredential(serverAuthCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlayGamesAuthCredential[size];
    }
}
