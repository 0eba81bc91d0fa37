/*
 * Continuation that takes the token from a completed ID token task and sends an action code
 * through the user's FirebaseAuth instance without any settings.
 */
package auth.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class SendActionCodeWithoutSettingsContinuation implements Continuation {
    public final FirebaseUser user;

    public SendActionCodeWithoutSettingsContinuation(FirebaseUser user) {
        this.user = user;
    }

    @Override
    public final Object then(@NonNull Task task) {
        // If the token task failed, getResult throws here, and the task this continuation produces
        // fails without sending anything.
        IdTokenResult idTokenResult = (IdTokenResult) task.getResult();
        String accessToken = idTokenResult.getToken();
        FirebaseAuth auth = FirebaseAuth.getInstance(this.user.getApp());
        // Passing null here is the only difference from SendActionCodeContinuation.
        return auth.sendActionCode(null, accessToken);
    }
}
