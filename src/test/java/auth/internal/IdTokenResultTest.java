/*
 * Plain unit test, without Robolectric, of IdTokenResult's claim getters: the three timestamps
 * come from auth_time, exp and iat, and the sign-in provider from sign_in_provider inside the
 * nested firebase map.
 */
package auth.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class IdTokenResultTest {
    @Test
    public void readsTimesAndSignInProviderFromClaimsWithZeroOrNullWhereAbsent() {
        Map<String, Object> claims = new HashMap<>();
        // The claims are put as ints, yet the getters return longs, so 1700000000 comes back as
        // 1700000000L.
        claims.put("auth_time", 1700000000);
        claims.put("exp", 1700003600);
        claims.put("iat", 1700000100);
        claims.put("firebase", Collections.singletonMap("sign_in_provider", "password"));
        IdTokenResult result = new IdTokenResult("jwt", claims);
        assertEquals("jwt", result.getToken());
        assertEquals(1700000000L, result.getAuthTimestamp());
        assertEquals(1700003600L, result.getExpirationTimestamp());
        assertEquals(1700000100L, result.getIssuedAtTimestamp());
        assertEquals("password", result.getSignInProvider());

        // With a null token and no claims, the timestamps fall back to 0 and the provider to null.
        IdTokenResult empty = new IdTokenResult(null, new HashMap<String, Object>());
        assertEquals(0L, empty.getAuthTimestamp());
        assertEquals(0L, empty.getExpirationTimestamp());
        assertEquals(0L, empty.getIssuedAtTimestamp());
        assertNull(empty.getSignInProvider());
    }
}
