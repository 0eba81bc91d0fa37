/*
 * Robolectric tests of the credential types: each provider's credential must report its provider
 * id and sign-in method, survive a Parcel round trip and a copy with identical bytes, and the
 * factories must refuse empty, null or non-sign-in inputs with IllegalArgumentException. The
 * helpers bytes and roundTrip marshal any Parcelable and read it back through its own CREATOR, so
 * the cases table only lists a credential and its two expected strings.
 */
package auth.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CredentialsTest {
    /**
     * Contains both mode=signIn and an oobCode, unlike each link that
     * linksThatAreNotSignInLinksAreRefused expects to be refused.
     */
    static final String LINK = "https://example.test/__/auth/action?mode=signIn&oobCode=abc123";

    /**
     * Marshals with flags 0 and recycles the parcel after copying its bytes, so two equal arrays
     * mean the two objects wrote identical fields.
     */
    static byte[] bytes(Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        byte[] data = parcel.marshall();
        parcel.recycle();
        return data;
    }

    /** Written to a Parcel and read back through the class's CREATOR: same class, same fields. */
    static <T extends Parcelable> T roundTrip(T p) throws Exception {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        // Writing left the position at the end, where the creator would find no header, so it must
        // be rewound first.
        parcel.setDataPosition(0);
        // CREATOR is read by reflection as a public static field; a class without one makes
        // getField throw, which fails the test.
        Parcelable.Creator<?> creator = (Parcelable.Creator<?>) p.getClass().getField("CREATOR").get(null);
        @SuppressWarnings("unchecked") T back = (T) creator.createFromParcel(parcel);
        parcel.recycle();
        assertSame(p.getClass(), back.getClass());
        // Writing the read-back object must give the original's bytes, which catches a creator
        // that drops or reorders a field.
        assertArrayEquals(bytes(p), bytes(back));
        return back;
    }

    @Test
    public void everyCredentialHasItsProviderAndRoundTripsThroughParcelAndCopy() throws Exception {
        // Each row holds the credential, its expected provider id and its expected sign-in method;
        // the email-link row is the only one where the two differ (password and emailLink).
        Object[][] cases = {
            {EmailAuthProvider.getCredential("ann@example.test", "pw1"), "password", "password"},
            {EmailAuthProvider.getCredentialWithLink("ann@example.test", LINK), "password", "emailLink"},
            {GithubAuthProvider.getCredential("gh-token"), "github.com", "github.com"},
            {FacebookProvider.getCredential("fb-token"), "facebook.com", "facebook.com"},
            {GoogleAuthProvider.getCredential("id-token", null), "google.com", "google.com"},
            {TwitterAuthProvider.getCredential("tw-token", "tw-secret"), "twitter.com", "twitter.com"},
            {PlayGamesAuthProvider.createCredential("auth-code"), "playgames.google.com", "playgames.google.com"},
            {PhoneAuthProvider.createCredential("verification-id", "123456"), "phone", "phone"},
            {PhoneAuthCredential.withPhoneNumber("+15550100", "proof"), "phone", "phone"},
        };
        for (Object[] c : cases) {
            AuthCredential credential = (AuthCredential) c[0];
            AuthCredential back = roundTrip(credential);
            assertEquals(c[1], back.getProviderId());
            assertEquals(c[2], back.getSignInMethod());
            AuthCredential copy = credential.copy();
            assertNotSame(credential, copy);
            assertArrayEquals(bytes(credential), bytes(copy));
        }
        EmailAuthCredential email = roundTrip((EmailAuthCredential) EmailAuthProvider.getCredentialWithLink("ann@example.test", LINK));
        assertEquals("ann@example.test", email.email);
        assertEquals(LINK, email.signInLink);
        PhoneAuthCredential phone = roundTrip(PhoneAuthProvider.createCredential("verification-id", "123456"));
        assertEquals("verification-id", phone.getSessionInfo());
        assertEquals("123456", phone.getSmsCode());
        assertEquals("tw-secret", roundTrip(new TwitterAuthCredential("tw-token", "tw-secret")).secret);
        // setAutoCreate returns the credential, so the call chains; the flag must come back as
        // true.
        assertTrue(roundTrip(PhoneAuthCredential.withPhoneNumber("+15550100", "proof").setAutoCreate(true)).getAutoCreate());
    }

    @Test
    public void linksThatAreNotSignInLinksAreRefused() {
        // Covers null, empty, non-URL text, a link whose mode is not signIn, and a signIn link
        // without an oobCode.
        for (String link : new String[] {null, "", "not a link", "https://example.test/?mode=resetPassword&oobCode=abc",
                "https://example.test/?mode=signIn"}) {
            assertThrows(IllegalArgumentException.class, () -> EmailAuthProvider.getCredentialWithLink("ann@example.test", link));
        }
    }

    @Test
    public void emptyValuesAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> EmailAuthProvider.getCredential("", "pw"));
        assertThrows(IllegalArgumentException.class, () -> EmailAuthProvider.getCredential("ann@example.test", null));
        assertThrows(IllegalArgumentException.class, () -> GithubAuthProvider.getCredential(""));
        assertThrows(IllegalArgumentException.class, () -> FacebookProvider.getCredential(null));
        assertThrows(IllegalArgumentException.class, () -> TwitterAuthProvider.getCredential("tw-token", ""));
        assertThrows(IllegalArgumentException.class, () -> PlayGamesAuthProvider.createCredential(""));
        assertThrows(IllegalArgumentException.class, () -> PhoneAuthProvider.createCredential("verification-id", ""));
        assertThrows(IllegalArgumentException.class, () -> PhoneAuthCredential.withPhoneNumber("+15550100", null));
    }
}
