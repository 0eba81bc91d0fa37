package auth.internal;

import auth.internal.callbacks.TokenChangeListener;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public final class IdTokenListenerNotifier implements Runnable {

    public final FirebaseAuth auth;
    public final IdTokenResult tokenResult;


    /**
     * The tokenResult is handed to every token listener.
     */
    public IdTokenListenerNotifier(FirebaseAuth firebaseAuth, IdTokenResult tokenResult) {
        this.auth = firebaseAuth;
        this.tokenResult = tokenResult;
    }

    @Override
    public final void run() {
        // Listeners from FirebaseAuth.getTokenChangeListeners are called first and those from FirebaseAuth.getIdTokenListeners after them,
        // all on the thread running this.
        for (TokenChangeListener listener : (List<TokenChangeListener>) FirebaseAuth.getTokenChangeListeners(this.auth)) {
            listener.onTokenChanged(this.tokenResult);
        }

        for (FirebaseAuth.IdTokenListener listener : (List<FirebaseAuth.IdTokenListener>) FirebaseAuth.getIdTokenListeners(this.auth)) {
            listener.onIdTokenChanged(this.auth);
        }
    }
}
