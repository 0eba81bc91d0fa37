package auth.internal;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Delivers the state to a single listener. AuthStateBroadcaster, by contrast, walks the whole
 * listener list.
 */
public final class AuthStateListenerNotifier implements Runnable {

    /**
     * Firebase auth instance
     */
    public final FirebaseAuth firebaseAuth;
    public final FirebaseAuth.a_2 onFirebaseAuthStateChangedListener;

    public AuthStateListenerNotifier(FirebaseAuth firebaseAuth,
                              FirebaseAuth.a_2 onFirebaseAuthStateChangedListener) {
        this.firebaseAuth = firebaseAuth;
        this.onFirebaseAuthStateChangedListener = onFirebaseAuthStateChangedListener;
    }

    @Override
    public final void run() {
        this.onFirebaseAuthStateChangedListener.a(this.firebaseAuth);
    }
}
