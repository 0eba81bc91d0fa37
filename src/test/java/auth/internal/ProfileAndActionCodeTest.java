/*
 * Checks that the auth request objects keep their values after CredentialsTest.roundTrip under
 * Robolectric. It covers a profile change request with fields set and with fields cleared, action
 * code settings with every option filled, and a settings builder given no URL.
 */
package auth.internal;

import static auth.internal.CredentialsTest.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.gms.internal.firebase_auth.zzgc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndActionCodeTest {
    @Test
    public void profileChangeRequestKeepsWhatTheBuilderWasGivenThroughParcel() throws Exception {
        UserProfileChangeRequest request = roundTrip(new UserProfileChangeRequest.UserProfileChangeRequestBuilder()
            .setDisplayName("Ann").setPhotoUri(Uri.parse("https://example.test/ann.png")).build());
        assertEquals("Ann", request.getDisplayName());
        assertEquals(Uri.parse("https://example.test/ann.png"), request.getPhotoUri());
        assertFalse(request.shouldRemoveDisplayName());
        assertFalse(request.shouldRemovePhotoUri());

        // Passing null to both setters differs from never calling them: the copy read back has
        // null values and both remove flags true, whereas the first request had both flags false.
        UserProfileChangeRequest removal = roundTrip(new UserProfileChangeRequest.UserProfileChangeRequestBuilder()
            .setDisplayName(null).setPhotoUri(null).build());
        assertNull(removal.getDisplayName());
        assertNull(removal.getPhotoUri());
        assertTrue(removal.shouldRemoveDisplayName());
        assertTrue(removal.shouldRemovePhotoUri());
    }

    @Test
    public void actionCodeSettingsKeepWhatTheBuilderWasGivenThroughParcel() throws Exception {
        ActionCodeSettings built = ActionCodeSettings.newBuilder().setUrl("https://example.test/finish")
            .setIOSBundle("test.ios").setAndroidPackageName("com.dev.cccmaster", true, "21")
            .setCanHandleCodeInApp(true).setDynamicLinkDomain("example.test").build();
        // The locale header and the request type are set on the built instance, not through the
        // builder, and the checks below show they still come back after the round trip; the type
        // built from 6 reads back as the int 6.
        built.setLocaleHeader("en");
        built.setRequestType(new zzgc(6));
        ActionCodeSettings settings = roundTrip(built);
        assertEquals("https://example.test/finish", settings.getUrl());
        assertEquals("test.ios", settings.getIOSBundle());
        // No App Store id was given, so it reads back as null rather than as an empty string.
        assertNull(settings.getIOSAppStoreId());
        assertEquals("com.dev.cccmaster", settings.getAndroidPackageName());
        assertTrue(settings.getAndroidInstallApp());
        assertEquals("21", settings.getAndroidMinimumVersion());
        assertTrue(settings.canHandleCodeInApp());
        assertEquals("en", settings.getLocaleHeader());
        assertEquals(6, settings.getRequestType());
        assertEquals("example.test", settings.getDynamicLinkDomain());
    }

    @Test
    public void actionCodeSettingsWithoutUrlAreRefused() {
        // The check happens in build(): a builder holding only an iOS bundle and no URL throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ActionCodeSettings.newBuilder().setIOSBundle("test.ios").build());
    }
}
