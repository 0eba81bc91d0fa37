package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Map;

/**
 * Extra information about a user which is provided by an identity provider
 */
public interface AdditionalUserInfo extends SafeParcelable {

    /**
     * Every getter except isNewUser is declared nullable.
     */
    @Nullable
    String getProviderId();

    boolean isNewUser();

    @Nullable
    Map<String, Object> getProfile();

    @Nullable
    String getUsername();
}
