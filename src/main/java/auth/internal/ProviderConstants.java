/*
 * Shares the key of the nested claim object from which IdTokenResult reads the sign-in provider.
 */
package auth.internal;

public interface ProviderConstants {
    public static final String FIREBASE_CLAIM_KEY = "firebase";
}
