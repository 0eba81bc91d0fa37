package auth.internal;

import auth.internal.ReauthenticateCallback;
import com.google.android.gms.common.api.Status;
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
        if(status.getStatusCode() == 17011 || status.getStatusCode() == 17021 || status.getStatusCode() == 17005) {
            this.auth.signOut();
        }

    }
}
