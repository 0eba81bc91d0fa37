/*
 * Immutable holder of six values read back from a parcel; every field is final and set once in the
 * constructor, and any of them is null when SignInResultCreator found no field for it.
 */
package auth.internal;

import com.google.android.gms.internal.firebase_auth.zzfq;

/**
 * What SignInResultCreator reads back: field ids 1 to 6 in constructor order.
 */
public class SignInResult {
    public final String accessToken;
    public final String restoredTicket;
    public final String providerId;
    public final zzfq request;
    public final String signInMethod;
    public final String userId;

    public SignInResult(String accessToken, String restoredTicket, String providerId, zzfq request, String signInMethod, String userId) {
        this.accessToken = accessToken;
        this.restoredTicket = restoredTicket;
        this.providerId = providerId;
        this.request = request;
        this.signInMethod = signInMethod;
        this.userId = userId;
    }
}
