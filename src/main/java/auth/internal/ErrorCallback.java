/*
 * Single-method callback that is handed a Status through onError.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;

public interface ErrorCallback {
    void onError(Status status);
}
