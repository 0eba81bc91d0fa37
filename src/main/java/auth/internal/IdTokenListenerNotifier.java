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
        // Listeners from FirebaseAuth.a are called first and those from FirebaseAuth.b after them,
        // all on the thread running this.
        for (TokenChangeListener listener : (List<TokenChangeListener>) FirebaseAuth.a(this.auth)) {
            listener.onTokenChanged(this.tokenResult);
        }

        for (FirebaseAuth.b_2 listener : (List<FirebaseAuth.b_2>) FirebaseAuth.b(this.auth)) {
            listener.a(this.auth);
        }
    }
}
