package auth.internal;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public final class AuthStateBroadcaster implements Runnable {

    /**
     * Firebase auth instance
     */
    public final FirebaseAuth auth;

    public AuthStateBroadcaster(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public final void run() {
        // Calls each listener from FirebaseAuth.getAuthStateListeners in list order, on the thread running this.
        for (FirebaseAuth.AuthStateListener listener : (List<FirebaseAuth.AuthStateListener>) FirebaseAuth.getAuthStateListeners(this.auth)) {
            listener.onAuthStateChanged(this.auth);
        }
    }

}
