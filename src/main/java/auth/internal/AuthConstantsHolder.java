/*
 * Declares an empty final class with no members or behavior.
 */
package auth.internal;

public final class AuthConstantsHolder {
}
