/*
 * Single-method listener that receives an IdTokenResult when the token changes.
 */
package auth.internal.callbacks;

import auth.internal.IdTokenResult;

public interface TokenChangeListener {
    void onTokenChanged(IdTokenResult tokenResult);
}
