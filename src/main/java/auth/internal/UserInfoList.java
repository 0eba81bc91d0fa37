package auth.internal;

import java.util.List;

/**
 * Supplies the list type that FirebaseUser.setProviderData accepts.
 */
public abstract class UserInfoList {
    public UserInfoList() {
    }

    public abstract @b.a.j0 List<JsonParcelable> getUserInfos();
}
