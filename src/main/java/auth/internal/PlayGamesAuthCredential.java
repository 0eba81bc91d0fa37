package auth.internal;

/**
 * Adds nothing and inherits all behaviour from ProviderIdHolder.
 */
public class PlayGamesAuthCredential extends ProviderIdHolder {
}
