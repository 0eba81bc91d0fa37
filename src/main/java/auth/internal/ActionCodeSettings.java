/*
 * Holds the options sent with an email action code, such as the continue URL, iOS bundle, Android
 * package and install rules, in-app handling and link domain, and moves them across a Parcel.
 * Callers fill an ActionCodeSettingsBuilder and call build(), which rejects a missing URL. The
 * builder constructor copies the builder's fields, while the parcel constructor takes all ten ids.
 * localeHeader and requestType are not set by the builder and are filled in afterwards through
 * setLocaleHeader and setRequestType.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.firebase_auth.zzgc;

@SafeParcelable.Class(creator = "ActionCodeSettingsCreator")
public class ActionCodeSettings extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ActionCodeSettings> CREATOR = new ActionCodeSettingsCreator();
    @SafeParcelable.Field(id = 1, getter = "getUrl")
    public final String url;
    @SafeParcelable.Field(id = 2, getter = "getIOSBundle")
    public final String iosBundle;
    @SafeParcelable.Field(id = 3, getter = "getIOSAppStoreId")
    public final String iosAppStoreId;
    @SafeParcelable.Field(id = 4, getter = "getAndroidPackageName")
    public final String androidPackageName;
    @SafeParcelable.Field(id = 5, getter = "getAndroidInstallApp")
    public final boolean androidInstallApp;
    @SafeParcelable.Field(id = 6, getter = "getAndroidMinimumVersion")
    public final String androidMinimumVersion;
    @SafeParcelable.Field(id = 7, getter = "canHandleCodeInApp")
    public final boolean canHandleCodeInApp;
    /**
     * localeHeader, requestType and dynamicLinkDomain are not final, so they can change after
     * construction; the first two have setters here.
     */
    @SafeParcelable.Field(id = 8, getter = "getLocaleHeader")
    public String localeHeader;
    @SafeParcelable.Field(id = 9, getter = "getRequestType")
    public int requestType;
    @SafeParcelable.Field(id = 10, getter = "getDynamicLinkDomain")
    public String dynamicLinkDomain;

    @NonNull
    public static ActionCodeSettingsBuilder newBuilder() {
        return new ActionCodeSettingsBuilder();
    }

    /**
     * Constructs directly from a fresh builder rather than through build(), so the null-URL check
     * is skipped and every field keeps its default: url and the other strings null, both booleans
     * false, requestType 0.
     */
    public static ActionCodeSettings createEmpty() {
        return new ActionCodeSettings(newBuilder());
    }

    /**
     * Stores the int that requestType.zza() returns, which is what gets parceled as field 9.
     */
    public final void setRequestType(@NonNull zzgc requestType) {
        this.requestType = requestType.zza();
    }

    public boolean canHandleCodeInApp() {
        return this.canHandleCodeInApp;
    }

    public boolean getAndroidInstallApp() {
        return this.androidInstallApp;
    }

    @Nullable
    public String getAndroidMinimumVersion() {
        return this.androidMinimumVersion;
    }

    @Nullable
    public String getAndroidPackageName() {
        return this.androidPackageName;
    }

    @Nullable
    public String getIOSBundle() {
        return this.iosBundle;
    }

    @NonNull
    public String getUrl() {
        return this.url;
    }

    /**
     * Used by the parcel creator; each parameter id matches the field id written in writeToParcel,
     * so changing an id on one side alone would mix up values.
     */
    @Constructor
    public ActionCodeSettings(
        @Param(id = 1) String url,
        @Param(id = 2) String iosBundle,
        @Param(id = 3) String iosAppStoreId,
        @Param(id = 4) String androidPackageName,
        @Param(id = 5) boolean androidInstallApp,
        @Param(id = 6) String androidMinimumVersion,
        @Param(id = 7) boolean canHandleCodeInApp,
        @Param(id = 8) String localeHeader,
        @Param(id = 9) int requestType,
        @Param(id = 10) String dynamicLinkDomain) {
        this.url = url;
        this.iosBundle = iosBundle;
        this.iosAppStoreId = iosAppStoreId;
        this.androidPackageName = androidPackageName;
        this.androidInstallApp = androidInstallApp;
        this.androidMinimumVersion = androidMinimumVersion;
        this.canHandleCodeInApp = canHandleCodeInApp;
        this.localeHeader = localeHeader;
        this.requestType = requestType;
        this.dynamicLinkDomain = dynamicLinkDomain;
    }

    /**
     * Copies the builder's values. iosAppStoreId is set to null since the builder holds no such
     * field, and localeHeader and requestType stay at null and 0 until their setters run.
     */
    public ActionCodeSettings(ActionCodeSettingsBuilder builder) {
        this.url = builder.url;
        this.iosBundle = builder.iosBundle;
        this.iosAppStoreId = null;
        this.androidPackageName = builder.androidPackageName;
        this.androidInstallApp = builder.androidInstallApp;
        this.androidMinimumVersion = builder.androidMinimumVersion;
        this.canHandleCodeInApp = builder.canHandleCodeInApp;
        this.dynamicLinkDomain = builder.dynamicLinkDomain;
    }

    @Override
    public void writeToParcel(@NonNull Parcel outParcel, int flags) {
        // beginObjectHeader reserves the header and returns its position, so finishObjectHeader
        // can write the total length once every field is out.
        int dataPosition = SafeParcelWriter.beginObjectHeader(outParcel);
        // Passing false for writeNull leaves a null string out of the parcel, and the reader then
        // keeps that field null.
        SafeParcelWriter.writeString(outParcel, 1, this.getUrl(), false);
        SafeParcelWriter.writeString(outParcel, 2, this.getIOSBundle(), false);
        SafeParcelWriter.writeString(outParcel, 3, this.iosAppStoreId, false);
        SafeParcelWriter.writeString(outParcel, 4, this.getAndroidPackageName(), false);
        SafeParcelWriter.writeBoolean(outParcel, 5, this.getAndroidInstallApp());
        SafeParcelWriter.writeString(outParcel, 6, this.getAndroidMinimumVersion(), false);
        SafeParcelWriter.writeBoolean(outParcel, 7, this.canHandleCodeInApp());
        SafeParcelWriter.writeString(outParcel, 8, this.localeHeader, false);
        SafeParcelWriter.writeInt(outParcel, 9, this.requestType);
        SafeParcelWriter.writeString(outParcel, 10, this.dynamicLinkDomain, false);
        SafeParcelWriter.finishObjectHeader(outParcel, dataPosition);
    }

    public final String getIOSAppStoreId() {
        return this.iosAppStoreId;
    }

    public final String getLocaleHeader() {
        return this.localeHeader;
    }

    public final int getRequestType() {
        return this.requestType;
    }

    public final String getDynamicLinkDomain() {
        return this.dynamicLinkDomain;
    }

    public final void setLocaleHeader(@NonNull String localeHeader) {
        this.localeHeader = localeHeader;
    }


    /**
     * Mutable builder whose setters return this for chaining; nothing is validated until build(),
     * which only checks that url is set.
     */
    public static class ActionCodeSettingsBuilder {
        public String url;
        public String iosBundle;
        public String androidPackageName;
        public boolean androidInstallApp;
        public String androidMinimumVersion;
        public String dynamicLinkDomain;
        public boolean canHandleCodeInApp = false;

        public ActionCodeSettingsBuilder() {
        }

        @NonNull
        public ActionCodeSettingsBuilder setAndroidPackageName(@NonNull String androidPackageName, boolean installIfNotAvailable, @Nullable String minVersion) {
            this.androidPackageName = androidPackageName;
            this.androidInstallApp = installIfNotAvailable;
            this.androidMinimumVersion = minVersion;
            return this;
        }

        @NonNull
        public ActionCodeSettingsBuilder setIOSBundle(@NonNull String iosBundle) {
            this.iosBundle = iosBundle;
            return this;
        }

        @NonNull
        public ActionCodeSettingsBuilder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        @NonNull
        public ActionCodeSettingsBuilder setCanHandleCodeInApp(boolean canHandleCodeInApp) {
            this.canHandleCodeInApp = canHandleCodeInApp;
            return this;
        }

        @NonNull
        public ActionCodeSettingsBuilder setDynamicLinkDomain(@NonNull String dynamicLinkDomain) {
            this.dynamicLinkDomain = dynamicLinkDomain;
            return this;
        }

        @NonNull
        public ActionCodeSettings build() {
            // A missing URL fails here with IllegalArgumentException; every other field may stay
            // unset, e.g. a builder with only setUrl yields null bundle, package and domain and
            // false flags.
            if (this.url == null) {
                throw new IllegalArgumentException("Cannot build ActionCodeSettings with null URL. Call #setUrl(String) before calling build()");
            } else {
                return new ActionCodeSettings(this);
            }
        }
    }
}
