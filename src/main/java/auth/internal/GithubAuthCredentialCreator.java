/*
 * Reads one SafeParcel object into a GithubAuthCredential. The header gives the payload end, the
 * string at id 1 becomes the token, and any other id is skipped by its length. ensureAtEnd then
 * confirms the read stopped at the declared end.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a GithubAuthCredential from a SafeParcel; the ids match its writeToParcel.
 */
public final class GithubAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null if id 1 is missing, and the credential gets that null.
        String token = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GithubAuthCredential(token);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GithubAuthCredential[size];
    }
}
