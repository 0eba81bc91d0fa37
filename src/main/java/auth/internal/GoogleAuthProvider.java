package auth.internal;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";
    public static final String PROVIDER_ID_ALIAS = "google.com";

    public GoogleAuthProvider() {
    }

    @b.a.j0
    public static AuthCredential getCredential(@b.a.k0 String idToken, @b.a.k0 String accessToken) {
        // Both tokens may be null here, and no check is made before construction.
        return new GoogleAuthCredential(idToken, accessToken);
    }
}
