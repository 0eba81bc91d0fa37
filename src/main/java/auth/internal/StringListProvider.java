/*
 * Supplies a possibly null list of provider strings through getProviders().
 */
package auth.internal;

import androidx.annotation.Nullable;

import java.util.List;

public interface StringListProvider {
  @Nullable
  List<String> getProviders();
}
