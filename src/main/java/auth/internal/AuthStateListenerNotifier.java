/*
 * Runnable that delivers one auth-state change to one listener, passing the stored FirebaseAuth
 * when run.
 */
package auth.internal;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthStateListenerNotifier implements Runnable {

    /**
     * Firebase auth instance
     */
    public final FirebaseAuth firebaseAuth;
    public final FirebaseAuth.AuthStateListener onFirebaseAuthStateChangedListener;

    public AuthStateListenerNotifier(FirebaseAuth firebaseAuth,
                              FirebaseAuth.AuthStateListener onFirebaseAuthStateChangedListener) {
        this.firebaseAuth = firebaseAuth;
        this.onFirebaseAuthStateChangedListener = onFirebaseAuthStateChangedListener;
    }

    @Override
    public final void run() {
        // Runs on whichever thread calls run(); an exception thrown by the listener propagates out
        // of it.
        this.onFirebaseAuthStateChangedListener.onAuthStateChanged(this.firebaseAuth);
    }
}
