/*
 * Empty abstract SafeParcelable base with no members of its own.
 */
package auth.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class ParcelableCredential extends AbstractSafeParcelable {
}
