/*
 * Rebuilds an ActionCodeSettings object from a SafeParcel-encoded Parcel. createFromParcel reads
 * the object header to learn where the object ends. It then reads tagged fields one at a time,
 * routing each field id from 1 to 10 into a local variable. Finally it passes all ten values, in
 * order, to the ActionCodeSettings constructor. newArray meets the Parcelable array contract.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** 利用SafeParcel重建ActionCodeSettings数据 */
public final class ActionCodeSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        // Returns the parcel position just past this object; the loop stops there so it does not
        // read data belonging to an enclosing object.
        int end = SafeParcelReader.validateObjectHeader(source);
        // Any field missing from the parcel keeps these defaults: null for strings, false for
        // flags and 0 for the request type.
        String url = null, iosBundle = null, iosAppStoreId = null,
                androidPackageName = null, androidMinimumVersion = null, localeHeader = null,
                dynamicLinkDomain = null;
        boolean androidInstallApp = false, canHandleCodeInApp = false;
        int requestType = 0;
        while (source.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(source);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    url = SafeParcelReader.createString(source, header);
                    break;
                case 2:
                    iosBundle = SafeParcelReader.createString(source, header);
                    break;
                case 3:
                    iosAppStoreId = SafeParcelReader.createString(source, header);
                    break;
                case 4:
                    androidPackageName = SafeParcelReader.createString(source, header);
                    break;
                case 5:
                    androidInstallApp = SafeParcelReader.readBoolean(source, header);
                    break;
                case 6:
                    androidMinimumVersion = SafeParcelReader.createString(source, header);
                    break;
                case 7:
                    canHandleCodeInApp = SafeParcelReader.readBoolean(source, header);
                    break;
                case 8:
                    localeHeader = SafeParcelReader.createString(source, header);
                    break;
                case 9:
                    requestType = SafeParcelReader.readInt(source, header);
                    break;
                case 10:
                    dynamicLinkDomain = SafeParcelReader.createString(source, header);
                    break;
                default:
                    // An unrecognised id is skipped by its encoded length, so a parcel carrying
                    // extra fields can still be read.
                    SafeParcelReader.skipUnknownField(source, header);
            }
        }
        // Throws if reading went past the end given in the header, which marks the parcel as
        // malformed.
        SafeParcelReader.ensureAtEnd(source, end);
        // The arguments follow field ids 1 to 10; reordering either side would silently swap
        // strings of the same type.
        return new ActionCodeSettings(url, iosBundle, iosAppStoreId, androidPackageName,
                androidInstallApp, androidMinimumVersion, canHandleCodeInApp, localeHeader, requestType, dynamicLinkDomain);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActionCodeSettings[size];
    }
}
