package auth.internal;

public abstract class VerificationCallbacks {
    /**
     * Either argument may be null, so implementations must allow for both.
     */
    public abstract void onVerificationCompleted(@b.a.k0 String sessionInfo, @b.a.k0 String smsCode);
}
