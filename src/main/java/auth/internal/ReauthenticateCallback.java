/*
 * Callback pair that reports either a refreshed token or a failure Status.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;

public interface ReauthenticateCallback {
    void onTokenRefreshed();

    void onError(Status status);
}
