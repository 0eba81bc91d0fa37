/*
 * Wraps an ID token string with its decoded claims map, and reads standard timestamp claims and
 * the sign-in provider out of that map.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.annotations.PublicApi;

import java.util.Map;

@PublicApi
public class IdTokenResult {
    public Map<String, Object> claims;
    public String token;

    @KeepForSdk
    public IdTokenResult(String token, Map<String, Object> claims) {
        this.token = token;
        this.claims = claims;
    }

    private final long getLongClaim(String claimName) {
        // The claim must be stored as an Integer for this cast to work, and a missing claim reads
        // as 0. For example, an iat of 3600 comes back as 3600L.
        Integer claim = (Integer) this.claims.get(claimName);
        if (claim == null) {
            return 0;
        }
        return claim.longValue();
    }

    @PublicApi
    public long getAuthTimestamp() {
        return getLongClaim("auth_time");
    }

    @PublicApi
    public Map<String, Object> getClaims() {
        return this.claims;
    }

    @PublicApi
    public long getExpirationTimestamp() {
        return getLongClaim("exp");
    }

    @PublicApi
    public long getIssuedAtTimestamp() {
        return getLongClaim("iat");
    }

    @Nullable
    @PublicApi
    public String getSignInProvider() {
        // sign_in_provider sits inside the nested "firebase" claim object, so a token without that
        // object gives null instead of throwing.
        Map map = (Map) this.claims.get(ProviderConstants.FIREBASE_CLAIM_KEY);
        if (map != null) {
            return (String) map.get("sign_in_provider");
        }
        return null;
    }

    @Nullable
    @PublicApi
    public String getToken() {
        return this.token;
    }
}
