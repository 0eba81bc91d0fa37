// Stand-in for com.google.android.gms.internal.firebase_auth.zzgc (firebase-auth internals, not served):
// the request type of an action code; ActionCodeSettings.setRequestType keeps its zza() number.
package com.google.android.gms.internal.firebase_auth;

public final class zzgc {
    private final int requestType;

    public zzgc(int requestType) {
        this.requestType = requestType;
    }

    public int zza() {
        return requestType;
    }
}
