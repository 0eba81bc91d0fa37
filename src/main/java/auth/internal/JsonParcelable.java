/*
 * Abstract SafeParcelable that subclasses can also render as a JSONObject, which may be null.
 * FirebaseUser.setProviderData takes lists of these.
 */
package auth.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import javax.annotation.Nullable;

import org.json.JSONObject;

public abstract class JsonParcelable extends AbstractSafeParcelable {
    public abstract @Nullable JSONObject toJson();
}
