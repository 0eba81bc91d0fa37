// Stand-in for com.google.android.gms.internal.firebase_auth.zzfq (firebase-auth internals, not served):
// the request that hands a provider's token to the sign-in server. Callers fill 8 string slots, in order:
// 2 the provider's token, 3 the provider id, 5 the secret, 7 the tenant id (1, 4, 6, 8 are passed as null).
package com.google.android.gms.internal.firebase_auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzfq implements Parcelable {
    public static final Parcelable.Creator<zzfq> CREATOR = new Parcelable.Creator<zzfq>() {
        @Override
        public zzfq createFromParcel(Parcel in) {
            String[] v = in.createStringArray();
            return new zzfq(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]);
        }

        @Override
        public zzfq[] newArray(int size) {
            return new zzfq[size];
        }
    };

    public final String[] values;

    public zzfq(String s1, String token, String providerId, String s4, String secret, String s6, String tenantId, String s8) {
        this.values = new String[] {s1, token, providerId, s4, secret, s6, tenantId, s8};
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringArray(values);
    }
}
