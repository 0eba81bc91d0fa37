/*
 * Abstract signed-in user that is also a SafeParcelable UserInfo. Subclasses supply identity,
 * token and provider data, and the concrete methods here forward each account operation to the
 * FirebaseAuth instance bound to getApp(). Every forwarding call looks up
 * FirebaseAuth.getInstance(getApp()) afresh, so a subclass must return a usable app before any of
 * them run. Several methods check their arguments first, so a null credential or empty id throws
 * synchronously instead of producing a failed task. Both sendActionCode overloads chain a
 * non-forced token fetch into a continuation that passes the fetched token on.
 */
package auth.internal;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.firebase_auth.zzex;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public abstract class FirebaseUser extends AbstractSafeParcelable implements UserInfo {
    public abstract FirebaseUser copyUser();

    public abstract @NonNull FirebaseApp getApp();

    public abstract @Nullable String getTenantId();

    public abstract @NonNull zzex getProtoResponse();

    public abstract @NonNull String getRefreshToken();

    public abstract @NonNull String getAccessToken();

    public abstract @NonNull UserInfoList getProviderUserInfo();

    public abstract void setResponse(@NonNull zzex response);

    public abstract void setProviderData(List<JsonParcelable> providerData);

    public abstract @NonNull List<? extends UserInfo> getProviders();

    public abstract boolean isAnonymous();

    @NonNull
    public Task<AuthResult> linkWithCredential(@NonNull AuthCredential credential) {
        // Preconditions throws NullPointerException right away, before FirebaseAuth is reached or
        // any task is created.
        Preconditions.checkNotNull(credential);
        return FirebaseAuth.getInstance(getApp()).linkWithCredential(this, credential);
    }

    @NonNull
    public Task<Void> reload() {
        // Takes no arguments, so the only input FirebaseAuth receives is this user.
        return FirebaseAuth.getInstance(getApp()).reload(this);
    }

    @NonNull
    public Task<Void> reauthenticate(@NonNull AuthCredential credential) {
        Preconditions.checkNotNull(credential);
        return FirebaseAuth.getInstance(getApp()).reauthenticate(this, credential);
    }

    @Override
    public abstract @NonNull String getUid();

    @Override
    public abstract @Nullable String getPhoneNumber();

    @Override
    public abstract @NonNull String getProviderId();

    @NonNull
    public Task<IdTokenResult> getIdTokenResult(boolean forceRefresh) {
        // forceRefresh is passed through unchanged, while both sendActionCode overloads call this
        // path with false.
        return FirebaseAuth.getInstance(getApp()).getIdToken(this, forceRefresh);
    }

    @NonNull
    public Task<Void> delete() {
        return FirebaseAuth.getInstance(getApp()).delete(this);
    }

    @NonNull
    public Task<Void> sendActionCode() {
        // Fetches the token without forcing a refresh, then runs SendActionCodeWithoutSettingsContinuation. Any
        // fetch failure propagates into the returned task.
        return FirebaseAuth.getInstance(getApp()).getIdToken(this, false).continueWithTask(new SendActionCodeWithoutSettingsContinuation(this));
    }

    @Override
    public abstract @Nullable String getDisplayName();

    @Override
    public abstract @Nullable String getEmail();

    public abstract @Nullable UserMetadata getMetadata();

    @Override
    public abstract @Nullable Uri getPhotoUrl();

    public abstract @Nullable List<String> getTenantIds();

    @NonNull
    public Task<AuthResult> linkWithProviderId(@NonNull String providerId) {
        // checkNotEmpty rejects both null and "" with IllegalArgumentException, so an empty
        // provider id never reaches FirebaseAuth.
        Preconditions.checkNotEmpty(providerId);
        return FirebaseAuth.getInstance(getApp()).linkWithProvider(this, providerId);
    }

    @NonNull
    public Task<Void> unlink(@NonNull String providerId) {
        Preconditions.checkNotEmpty(providerId);
        // The same non-empty rule as linkWithProviderId applies to the provider being removed.
        return FirebaseAuth.getInstance(getApp()).unlink(this, providerId);
    }

    @NonNull
    public Task<Void> updateEmail(@NonNull String email) {
        Preconditions.checkNotEmpty(email);
        // An empty email throws here, before FirebaseAuth sees it.
        return FirebaseAuth.getInstance(getApp()).updateEmail(this, email);
    }

    @NonNull
    public abstract FirebaseUser withProviders(@NonNull List<? extends UserInfo> providers);

    @NonNull
    public Task<AuthResult> reauthenticateWithCredential(@NonNull AuthCredential credential) {
        Preconditions.checkNotNull(credential);
        // Unlike reauthenticate, this calls reauthenticateAndRetrieveData and yields an AuthResult
        // instead of Void.
        return FirebaseAuth.getInstance(getApp()).reauthenticateAndRetrieveData(this, credential);
    }

    @NonNull
    public Task<AuthResult> startActivityForLinkWithProvider(@NonNull Activity activity, @NonNull ActivityLifecycleCallbacks callbacks) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(callbacks);
        // FirebaseAuth takes the activity and callbacks first and this user last, which is the
        // reverse of how the data flows from the caller here.
        return FirebaseAuth.getInstance(getApp()).startActivityForLinkWithProvider(activity, callbacks, this);
    }

    @NonNull
    public Task<AuthResult> startActivityForReauthenticateWithProvider(@NonNull Activity activity, @NonNull ActivityLifecycleCallbacks callbacks) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(callbacks);
        return FirebaseAuth.getInstance(getApp()).startActivityForReauthenticateWithProvider(activity, callbacks, this);
    }

    @NonNull
    public Task<Void> updateProfile(@NonNull UserProfileChangeRequest request) {
        Preconditions.checkNotNull(request);
        return FirebaseAuth.getInstance(getApp()).updateProfile(this, request);
    }

    @NonNull
    public Task<Void> updatePhoneNumber(@NonNull PhoneAuthCredential credential) {
        return FirebaseAuth.getInstance(getApp()).updatePhoneNumber(this, credential);
    }

    @NonNull
    public Task<Void> sendActionCode(@NonNull ActionCodeSettings actionCodeSettings) {
        // Same token-then-continue chain as sendActionCode(), but the settings travel
        // through SendActionCodeContinuation.
        return FirebaseAuth.getInstance(getApp()).getIdToken(this, false).continueWithTask(new SendActionCodeContinuation(this, actionCodeSettings));
    }
}
