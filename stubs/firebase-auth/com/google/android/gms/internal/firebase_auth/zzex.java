// Stand-in for com.google.android.gms.internal.firebase_auth.zzex (firebase-auth internals, not served):
// the sign-in server's answer kept on a FirebaseUser. auth/internal only passes it along, so it carries nothing.
package com.google.android.gms.internal.firebase_auth;

public class zzex {
}
