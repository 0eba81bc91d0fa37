/*
 * Continuation that runs after an ID token fetch: it takes the token from the finished task and
 * asks the user's FirebaseAuth instance to send an action code with the stored settings.
 */
package auth.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class SendActionCodeContinuation implements Continuation {
    public final ActionCodeSettings actionCodeSettings;
    public final FirebaseUser user;

    public SendActionCodeContinuation(FirebaseUser user, ActionCodeSettings actionCodeSettings) {
        this.user = user;
        this.actionCodeSettings = actionCodeSettings;
    }

    @Override
    public final Object then(@NonNull Task task) {
        // getResult rethrows a failed fetch as RuntimeExecutionException, so the exception leaves
        // then before any action code is sent.
        IdTokenResult idTokenResult = (IdTokenResult) task.getResult();
        String accessToken = idTokenResult.getToken();
        return FirebaseAuth.getInstance(this.user.getApp()).sendActionCode(this.actionCodeSettings, accessToken);
    }
}
