/*
 * Receives the sign-in response together with the user it produced, both marked non-null.
 */
package auth.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.firebase_auth.zzex;

public interface SignInCallback {
    void onSignedIn(@NonNull zzex response, @NonNull FirebaseUser firebaseUser);
}
