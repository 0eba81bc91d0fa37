/*
 * Runnable that, when run, calls onIdTokenChanged on one stored listener with the stored
 * FirebaseAuth, on whatever thread runs it.
 */
package auth.internal;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthListenerNotifier implements Runnable {
    public final FirebaseAuth firebaseAuth;
    public final FirebaseAuth.IdTokenListener listener;

    public AuthListenerNotifier(FirebaseAuth firebaseAuth, FirebaseAuth.IdTokenListener listener) {
        this.firebaseAuth = firebaseAuth;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onIdTokenChanged(this.firebaseAuth);
    }
}
