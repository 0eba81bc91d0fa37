/*
 * Keeps its five values in final fields set only by the constructor, so an instance does not
 * change after it is built. isValidEmailLink checks a link string without building a credential.
 * getSignInMethod chooses between the link and password methods from the password alone. copy
 * makes a new instance with the same values, and writeToParcel serializes them for the creator
 * held in CREATOR.
 */
package auth.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * The email credential: email and password, or email and sign-in link. EmailAuthProvider builds
 * it and EmailAuthCredentialCreator reads it back, field ids 1 to 5 in constructor order.
 */
@SafeParcelable.Class(creator = "EmailAuthCredentialCreator")
public class EmailAuthCredential extends AuthCredential {
    /**
     * Android's Parcel looks up this public static field by the name CREATOR when it reads this
     * class back.
     */
    public static final Parcelable.Creator<EmailAuthCredential> CREATOR = new EmailAuthCredentialCreator();

    @SafeParcelable.Field(id = 1)
    public final String email;
    @SafeParcelable.Field(id = 2)
    public final String password;
    @SafeParcelable.Field(id = 3)
    public final String signInLink;
    @SafeParcelable.Field(id = 4)
    public final String token;
    @SafeParcelable.Field(id = 5)
    public final boolean linking;

    /**
     * Password form: signInLink and token stay null and linking is false.
     */
    public EmailAuthCredential(@NonNull String email, @NonNull String password) {
        this(email, password, null, null, false);
    }

    @SafeParcelable.Constructor
    public EmailAuthCredential(
        @SafeParcelable.Param(id = 1) String email,
        @Nullable @SafeParcelable.Param(id = 2) String password,
        @Nullable @SafeParcelable.Param(id = 3) String signInLink,
        @Nullable @SafeParcelable.Param(id = 4) String token,
        @SafeParcelable.Param(id = 5) boolean linking) {
        this.email = email;
        this.password = password;
        this.signInLink = signInLink;
        this.token = token;
        this.linking = linking;
    }

    /**
     * A sign-in link is a URL whose query has mode=signIn and a non-empty oobCode.
     */
    public static boolean isValidEmailLink(@Nullable String link) {
        // Null and "" both return false here, before Uri.parse runs.
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        Uri uri = Uri.parse(link);
        // isHierarchical is tested first because getQueryParameter throws
        // UnsupportedOperationException on an opaque URI such as a mailto: address.
        return uri.isHierarchical() && "signIn".equals(uri.getQueryParameter("mode"))
            && !TextUtils.isEmpty(uri.getQueryParameter("oobCode"));
    }

    @Override
    @NonNull
    public String getProviderId() {
        return EmailAuthProvider.PROVIDER_ID;
    }

    @Override
    @NonNull
    public String getSignInMethod() {
        // Only the password decides this: a null or "" password reports link sign-in whatever
        // signInLink holds.
        return TextUtils.isEmpty(this.password) ? EmailAuthProvider.EMAIL_LINK_SIGN_IN_METHOD : EmailAuthProvider.PASSWORD_SIGN_IN_METHOD;
    }

    @Override
    public final AuthCredential copy() {
        // The String fields are immutable, so sharing their references still gives an independent
        // credential.
        return new EmailAuthCredential(this.email, this.password, this.signInLink, this.token, this.linking);
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        // beginObjectHeader reserves a size slot and returns its position; finishObjectHeader
        // fills in the payload length that the reader later uses to find the object's end.
        int dataPosition = SafeParcelWriter.beginObjectHeader(outParcel);
        // With the last argument false, a null string writes no field at all, and the reader
        // leaves that value at null.
        SafeParcelWriter.writeString(outParcel, 1, this.email, false);
        SafeParcelWriter.writeString(outParcel, 2, this.password, false);
        SafeParcelWriter.writeString(outParcel, 3, this.signInLink, false);
        SafeParcelWriter.writeString(outParcel, 4, this.token, false);
        // The boolean is always written, so id 5 is present in every parcel.
        SafeParcelWriter.writeBoolean(outParcel, 5, this.linking);
        SafeParcelWriter.finishObjectHeader(outParcel, dataPosition);
    }
}
