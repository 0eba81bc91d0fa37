package auth.internal;

/**
 * What TokenResponseCreator reads back: two strings, a long and a string, ids 1 to 4 in order.
 */
public class TokenResponse {
    public final String firstString;
    public final String secondString;
    public final long longValue;
    public final String thirdString;

    public TokenResponse(String firstString, String secondString, long longValue, String thirdString) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.longValue = longValue;
        this.thirdString = thirdString;
    }
}
