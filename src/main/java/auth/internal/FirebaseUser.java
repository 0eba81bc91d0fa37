package auth.internal;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.firebase_auth.zzex;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

/**
 * Every instance method resolves FirebaseAuth through getApp(), so each operation runs against the
 * app that owns this user.
 */
public abstract class FirebaseUser extends AbstractSafeParcelable implements UserInfo {
    public abstract FirebaseUser copyUser();

    public abstract @b.a.j0 FirebaseApp getApp();

    public abstract @b.a.k0 String getTenantId();

    public abstract @b.a.j0 zzex getProtoResponse();

    public abstract @b.a.j0 String getRefreshToken();

    public abstract @b.a.j0 String getAccessToken();

    public abstract @b.a.j0 UserInfoList getProviderUserInfo();

    public abstract void setResponse(@b.a.j0 zzex response);

    public abstract void setProviderData(List<JsonParcelable> providerData);

    public abstract @b.a.j0 List<? extends UserInfo> getProviders();

    public abstract boolean isAnonymous();

    @b.a.j0
    public Task<AuthResult> linkWithCredential(@b.a.j0 AuthCredential credential) {
        // Throws NullPointerException before any FirebaseAuth lookup is made.
        Preconditions.checkNotNull(credential);
        return FirebaseAuth.getInstance(getApp()).c(this, credential);
    }

    @b.a.j0
    public Task<Void> reload() {
        return FirebaseAuth.getInstance(getApp()).c(this);
    }

    @b.a.j0
    public Task<Void> reauthenticate(@b.a.j0 AuthCredential credential) {
        Preconditions.checkNotNull(credential);
        return FirebaseAuth.getInstance(getApp()).a(this, credential);
    }

    @Override
    public abstract @b.a.j0 String getUid();

    @Override
    public abstract @b.a.k0 String getPhoneNumber();

    @Override
    public abstract @b.a.j0 String getProviderId();

    @b.a.j0
    public Task<IdTokenResult> getIdTokenResult(boolean forceRefresh) {
        // When forceRefresh is false, a cached token may be returned instead of a new one.
        return FirebaseAuth.getInstance(getApp()).a(this, forceRefresh);
    }

    @b.a.j0
    public Task<Void> delete() {
        return FirebaseAuth.getInstance(getApp()).b(this);
    }

    @b.a.j0
    public Task<Void> reauthenticateAfterRefresh() {
        // Fetches the token without forcing a refresh, then runs TokenRefreshContinuation. Any
        // fetch failure propagates into the returned task.
        return FirebaseAuth.getInstance(getApp()).a(this, false).continueWithTask(new TokenRefreshContinuation(this));
    }

    @Override
    public abstract @b.a.k0 String getDisplayName();

    @Override
    public abstract @b.a.k0 String getEmail();

    public abstract @b.a.k0 UserMetadata getMetadata();

    @Override
    public abstract @b.a.k0 Uri getPhotoUrl();

    public abstract @b.a.k0 List<String> getTenantIds();

    @b.a.j0
    public Task<AuthResult> linkWithProviderId(@b.a.j0 String providerId) {
        // checkNotEmpty rejects both null and "" with IllegalArgumentException.
        Preconditions.checkNotEmpty(providerId);
        return FirebaseAuth.getInstance(getApp()).a(this, providerId);
    }

    @b.a.j0
    public Task<Void> unlink(@b.a.j0 String providerId) {
        Preconditions.checkNotEmpty(providerId);
        // Unlinking an empty provider id is refused here, before the call reaches FirebaseAuth.
        return FirebaseAuth.getInstance(getApp()).b(this, providerId);
    }

    @b.a.j0
    public Task<Void> updateEmail(@b.a.j0 String email) {
        Preconditions.checkNotEmpty(email);
        // The email is checked only for being non-empty. Its format is not checked here.
        return FirebaseAuth.getInstance(getApp()).c(this, email);
    }

    @b.a.j0
    public abstract FirebaseUser withProviders(@b.a.j0 List<? extends UserInfo> providers);

    @b.a.j0
    public Task<AuthResult> reauthenticateWithCredential(@b.a.j0 AuthCredential credential) {
        Preconditions.checkNotNull(credential);
        return FirebaseAuth.getInstance(getApp()).b(this, credential);
    }

    @b.a.j0
    public Task<AuthResult> startActivityForLinkWithProvider(@b.a.j0 Activity activity, @b.a.j0 ActivityLifecycleCallbacks callbacks) {
        // Both arguments are checked before FirebaseAuth is looked up, so a null fails fast with
        // NullPointerException.
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(callbacks);
        return FirebaseAuth.getInstance(getApp()).a(activity, callbacks, this);
    }

    @b.a.j0
    public Task<AuthResult> startActivityForReauthenticateWithProvider(@b.a.j0 Activity activity, @b.a.j0 ActivityLifecycleCallbacks callbacks) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(callbacks);
        return FirebaseAuth.getInstance(getApp()).b(activity, callbacks, this);
    }

    @b.a.j0
    public Task<Void> updatePassword(@b.a.j0 UserProfileChangeRequest request) {
        Preconditions.checkNotNull(request);
        return FirebaseAuth.getInstance(getApp()).a(this, request);
    }

    @b.a.j0
    public Task<Void> updateProfile(@b.a.j0 PhoneAuthCredential credential) {
        // Unlike its siblings, this method does no null check before delegating.
        return FirebaseAuth.getInstance(getApp()).a(this, credential);
    }

    @b.a.j0
    public Task<Void> updatePhoneNumber(@b.a.j0 ActionCodeSettings actionCodeSettings) {
        // Same token-then-continue chain as reauthenticateAfterRefresh, but the settings travel
        // through LinkCredentialContinuation.
        return FirebaseAuth.getInstance(getApp()).a(this, false).continueWithTask(new LinkCredentialContinuation(this, actionCodeSettings));
    }
}
