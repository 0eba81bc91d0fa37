/*
 * Mutable holder for a single provider id string, null until assigned.
 */
package auth.internal;

public class ProviderIdHolder {
    public String providerId;
}
