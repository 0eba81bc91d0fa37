package auth.internal;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Forwards verification callbacks; a sent code is turned into a credential and reported as completed.
 */
public final class ForwardingTokenCallback extends PhoneAuthProvider.PhoneAuthCallbacks {
    /**
     * The wrapped callback receives completion and failure events; timeouts are not passed on.
     */
    public final PhoneAuthProvider.PhoneAuthCallbacks callback;
    public final FirebaseAuth firebaseAuth;

    public ForwardingTokenCallback(FirebaseAuth firebaseAuth, PhoneAuthProvider.PhoneAuthCallbacks callback) {
        this.firebaseAuth = firebaseAuth;
        this.callback = callback;
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential credential) {
        this.callback.onVerificationCompleted(credential);
    }

    /**
     * The timeout is dropped and never reaches the wrapped callback.
     */
    @Override
    public final void onCodeAutoRetrievalTimeOut(String verificationId) {
    }

    @Override
    public final void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        // The resend token is ignored. The credential pairs the verification id with the value
        // from FirebaseAuth.getSettings(...).getSmsCode().
        this.callback.onVerificationCompleted(PhoneAuthProvider.createCredential(verificationId, FirebaseAuth.getSettings(this.firebaseAuth).getSmsCode()));
    }

    @Override
    public final void onVerificationFailed(FirebaseException e) {
        this.callback.onVerificationFailed(e);
    }
}
