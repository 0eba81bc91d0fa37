/*
 * Empty abstract subclass of AbstractSafeParcelable; it declares no members of its own.
 */
package auth.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class AbstractAuthParcelable extends AbstractSafeParcelable {
}
