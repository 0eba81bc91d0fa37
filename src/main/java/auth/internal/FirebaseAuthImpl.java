package auth.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

/**
 * The FirebaseAuth that AuthComponentFactory builds for an app.
 */
public class FirebaseAuthImpl extends FirebaseAuth {
    public FirebaseAuthImpl(FirebaseApp app) {
        super(app);
    }
}
