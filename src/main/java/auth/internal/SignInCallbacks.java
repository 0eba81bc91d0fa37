/*
 * Bridges sign-in results to FirebaseAuth: a success replaces the current user with the one
 * returned, and selected account errors sign the user out.
 */
package auth.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzex;
import com.google.firebase.FirebaseError;
import com.google.firebase.auth.FirebaseAuth;

public final class SignInCallbacks implements SignInCallback, ErrorCallback {
    public final FirebaseAuth firebaseAuth;

    public SignInCallbacks(FirebaseAuth firebaseAuth) {
        this.firebaseAuth = firebaseAuth;
    }

    @Override
    public final void onSignedIn(@NonNull zzex response, @NonNull FirebaseUser firebaseUser) {
        // Passes the user and the zzex response to updateCurrentUser with true as the last
        // argument.
        this.firebaseAuth.updateCurrentUser(firebaseUser, response, true);
    }

    @Override
    public final void onError(Status status) {
        int statusCode = status.getStatusCode();
        // Only status codes 17011, 17021 and 17005 lead to signOut(); every other error is ignored here.
        if (statusCode == FirebaseError.ERROR_USER_NOT_FOUND || statusCode == FirebaseError.ERROR_USER_TOKEN_EXPIRED || statusCode == FirebaseError.ERROR_USER_DISABLED) {
            this.firebaseAuth.signOut();
        }
    }
}
