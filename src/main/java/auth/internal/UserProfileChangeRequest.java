package auth.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Used to modify profile info for a user.
 */
@SafeParcelable.Reserved(1)
@SafeParcelable.Class(creator = "UserProfileChangeRequestCreator")
public class UserProfileChangeRequest extends AbstractSafeParcelable {

    /**
     * The new display name of the user.
     */
    @SafeParcelable.Field(id = 2, getter = "getDisplayName")
    public String displayName;

    /**
     * The new photo uri of the user, or {@code null} if none was given.
     */
    public Uri photoUri;

    /**
     * The new photo uri of the user, as a String.
     */
    @SafeParcelable.Field(id = 3, getter = "getPhotoUrl")
    public String photoUrl;

    /**
     * Whether the display name should be set to null.
     */
    @SafeParcelable.Field(id = 4, getter = "shouldRemoveDisplayName")
    public boolean removeDisplayName;

    /**
     * Whether the photo uri should be set to null.
     */
    @SafeParcelable.Field(id = 5, getter = "shouldRemovePhotoUri")
    public boolean removePhotoUri;

    public static final Parcelable.Creator<UserProfileChangeRequest> CREATOR = new UserProfileChangeRequestCreator();



    /**
     * photoUri is not parceled. It is rebuilt from photoUrl here, so the two agree after
     * unparceling.
     */
    @Constructor
    public UserProfileChangeRequest(
        @Param(id = 2) String displayName,
        @Param(id = 3) String photoUrl,
        @Param(id = 4) boolean removeDisplayName,
        @Param(id = 5) boolean removePhotoUri) {
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.removeDisplayName = removeDisplayName;
        this.removePhotoUri = removePhotoUri;
        // A null or empty photoUrl gives a null photoUri; any other string is passed to Uri.parse
        // without validation.
        this.photoUri = TextUtils.isEmpty(this.photoUrl) ? null : Uri.parse(this.photoUrl);
    }

    /**
     * Represents the new photo uri for the user profile change request.
     *
     * <p>This will return the value that was set on {@link UserProfileChangeRequest.UserProfileChangeRequestBuilder#setPhotoUri}.
     *
     * @return new user photo URI for the profile change request, or null if none was set
     */
    @Nullable
    public Uri getPhotoUri() {
        return this.photoUri;
    }

    /**
     * Represents the new display name for the user profile change request.
     *
     * <p>This will return the value that was set on {@link UserProfileChangeRequest.UserProfileChangeRequestBuilder#setDisplayName}.
     *
     * @return new user display name for the profile change request, or null if none was set
     */
    @Nullable
    public String getDisplayName() {
        return this.displayName;
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        int dataPosition = SafeParcelWriter.beginObjectHeader(outParcel);
        SafeParcelWriter.writeString(outParcel, 2, this.getDisplayName(), false);
        SafeParcelWriter.writeString(outParcel, 3, this.photoUrl, false);
        SafeParcelWriter.writeBoolean(outParcel, 4, this.removeDisplayName);
        SafeParcelWriter.writeBoolean(outParcel, 5, this.removePhotoUri);
        SafeParcelWriter.finishObjectHeader(outParcel, dataPosition);
    }

    public final String getPhotoUrl() {
        return this.photoUrl;
    }

    public final boolean shouldRemoveDisplayName() {
        return this.removeDisplayName;
    }

    public final boolean shouldRemovePhotoUri() {
        return this.removePhotoUri;
    }

    /**
     * Used to set up UserProfileChangeRequests.
     */
    public static class UserProfileChangeRequestBuilder {

        /**
         * The builder keeps a Uri, while the request keeps its string form.
         */
        public String displayName;
        public Uri photoUri;
        public boolean removeDisplayName;
        public boolean removePhotoUri;

        /**
         * Creates an empty builder with no parameters for use in constructing UserProfileChangeRequests.
         */
        public UserProfileChangeRequestBuilder() {
        }

        /**
         * Sets the display name parameter for user profile change requests.
         *
         * <p>Passing {@code null} marks the display name for removal.
         *
         * @param displayName the value for displayName
         */
        @NonNull
        public UserProfileChangeRequestBuilder setDisplayName(@Nullable String displayName) {
            // Null sets the removal flag and keeps any earlier name. A later non-null call sets
            // the name but leaves the flag true.
            if (displayName == null) {
                this.removeDisplayName = true;
            } else {
                this.displayName = displayName;
            }
            return this;
        }

        /**
         * Sets the photo uri parameter for user profile change requests.
         *
         * <p>Passing {@code null} marks the photo uri for removal.
         *
         * @param photoUri the value for photoUri
         */
        @NonNull
        public UserProfileChangeRequestBuilder setPhotoUri(@Nullable Uri photoUri) {
            // Same rule as for the display name: null only sets the flag, and a later Uri does not
            // clear it.
            if (photoUri == null) {
                this.removePhotoUri = true;
            } else {
                this.photoUri = photoUri;
            }
            return this;
        }

        /**
         * Create the user profile change request.
         *
         * @return the new UserProfileChangeRequest object
         */
        @NonNull
        public UserProfileChangeRequest build() {
            // The Uri is passed as toString(); a null Uri gives a null photoUrl, and the
            // constructor then leaves photoUri null.
            return new UserProfileChangeRequest(this.displayName, this.photoUri == null ? null : this.photoUri.toString(), this.removeDisplayName, this.removePhotoUri);
        }
    }
}
