/*
 * Validates the object header, reads past the whole payload and returns a new token, so the
 * parcel's contents never change the result.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a ForceResendingToken: an empty object, any field in it is skipped.
 */
public final class ForceResendingTokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            // Each field is skipped by its encoded length whatever its id, so the position reaches
            // end and ensureAtEnd passes.
            SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PhoneAuthProvider.ForceResendingToken();
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneAuthProvider.ForceResendingToken[size];
    }
}
