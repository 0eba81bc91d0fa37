/*
 * Declares action code numbers and the two lookups an action code type provides.
 */
package auth.internal;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ActionCodeType {

  int ACTION_UNSPECIFIED = 0;

  int ACTION_RESET_PASSWORD = 1;
  int ACTION_VERIFY_EMAIL = 2;
  int ACTION_EMAIL_SIGN_IN = 3;
  int ACTION_RECOVER_EMAIL = 4;
  /**
   * These reuse 0 and 1 from the set above, so an int alone does not show which set it belongs to.
   */
  int ACTION_REVERT_SECOND_FACTOR = 0;
  int ACTION_SIGN_IN = 1;

  @Nullable
  String getActionName(final int code);

  int getRequestType();

  @Retention(RetentionPolicy.SOURCE)
  @interface ActionCodeModeFlag {}

  @Retention(RetentionPolicy.SOURCE)
  @interface ActionCodeSourceFlag {}
}
