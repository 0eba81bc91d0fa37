/*
 * SafeParcelable interface that exposes account creation and last sign-in times as long values.
 */
package auth.internal;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public interface UserMetadata extends SafeParcelable {
    long getCreationTimestamp();

    long getLastSignInTimestamp();
}
