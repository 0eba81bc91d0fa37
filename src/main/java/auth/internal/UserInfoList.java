/*
 * Abstract source of a user's provider entries as a list of JsonParcelable objects.
 */
package auth.internal;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class UserInfoList {
    public UserInfoList() {
    }

    public abstract @NonNull List<JsonParcelable> getUserInfos();
}
