package auth.internal;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseError;
import com.google.firebase.auth.FirebaseAuth;

public final class ReauthCallbacks implements ReauthenticateCallback {
    public final FirebaseUser user;
    public final FirebaseAuth auth;

    public ReauthCallbacks(FirebaseAuth auth, FirebaseUser user) {
        this.auth = auth;
        this.user = user;
    }

    @Override
    public final void onTokenRefreshed() {
        // Calls notifyIdTokenListeners() only when the uid from FirebaseAuth.getCurrentUser matches this user's uid, compared
        // case-insensitively.
        if(FirebaseAuth.getCurrentUser(this.auth).getUid().equalsIgnoreCase(this.user.getUid())) {
            this.auth.notifyIdTokenListeners();
        }

    }

    @Override
    public final void onError(Status status) {
        // The same three status codes as in SignInCallbacks lead to signOut().
        if(status.getStatusCode() == FirebaseError.ERROR_USER_NOT_FOUND || status.getStatusCode() == FirebaseError.ERROR_USER_TOKEN_EXPIRED || status.getStatusCode() == FirebaseError.ERROR_USER_DISABLED) {
            this.auth.signOut();
        }

    }
}
