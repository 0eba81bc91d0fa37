/*
 * Abstract hook that reports a completed verification with an optional session info and SMS code.
 */
package auth.internal;

import androidx.annotation.Nullable;

public abstract class VerificationCallbacks {
    public abstract void onVerificationCompleted(@Nullable String sessionInfo, @Nullable String smsCode);
}
