package auth.internal;

public abstract class OAuthCredential extends AuthCredential {
    /**
     * The secret may be null, while both tokens are declared non-null.
     */
    public abstract @b.a.k0 String getSecret();

    public abstract @b.a.j0 String getIdToken();

    public abstract @b.a.j0 String getAccessToken();
}
