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
        // Calls each listener from FirebaseAuth.c in list order, on the thread running this.
        for (FirebaseAuth.a_2 listener : (List<FirebaseAuth.a_2>) FirebaseAuth.c(this.auth)) {
            listener.a(this.auth);
        }
    }

}
