/*
 * Checks that FirebaseUser's calls reach the FirebaseAuth service with the expected names and
 * arguments, in order. Each test replaces auth.service with a lambda that records every request
 * and answers or fails it, and call flattens a request into its name followed by its args.
 * sendActionCode fetches an ID token first and sends only afterwards, so its send is recorded
 * after the token fetch and never happens when the fetch fails.
 */
package auth.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.internal.firebase_auth.zzex;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseUserTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    final List<FirebaseAuth.Request> requests = new ArrayList<>();
    final FirebaseUser user = new TestUser();
    FirebaseAuth auth;

    @Before
    public void setUp() {
        // Reuses PhoneVerificationTest's helper, which initializes the default app once and points
        // the service at requests.
        auth = PhoneVerificationTest.auth(requests);
    }

    static List<Object> call(FirebaseAuth.Request request) {
        // Copies args into a mutable list before prepending the name, since the list from
        // Arrays.asList is fixed-size and add would throw.
        List<Object> call = new ArrayList<>(Arrays.asList(request.args));
        call.add(0, request.name);
        return call;
    }

    @Test
    public void userCallsReachTheSignInServiceAndEndWithItsAnswer() {
        // Answers at once: getIdToken gets a token result holding "jwt", and every other call gets
        // null.
        auth.service = request -> {
            requests.add(request);
            request.answer("getIdToken".equals(request.name) ? new IdTokenResult("jwt", new HashMap<>()) : null);
        };
        AuthCredential credential = GithubAuthProvider.getCredential("gh-token");
        PhoneAuthCredential phone = PhoneAuthProvider.createCredential("verification-id", "123456");
        UserProfileChangeRequest profile = new UserProfileChangeRequest.UserProfileChangeRequestBuilder().setDisplayName("Ann").build();
        ActionCodeSettings settings = ActionCodeSettings.newBuilder().setUrl("https://example.test/finish").build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLifecycleCallbacks lifecycle = new ActivityLifecycleCallbacks() {
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
        };
        // The two sendActionCode calls each fetch a token with false right away, but their sends
        // run later as continuations, so both sends come last in the expected list.
        List<Task<?>> tasks = Arrays.asList(user.linkWithCredential(credential), user.reload(), user.reauthenticate(credential),
            user.getIdTokenResult(true), user.delete(), user.linkWithProviderId("github.com"), user.unlink("github.com"),
            user.updateEmail("ann@example.test"), user.reauthenticateWithCredential(credential),
            user.startActivityForLinkWithProvider(activity, lifecycle), user.startActivityForReauthenticateWithProvider(activity, lifecycle),
            user.updateProfile(profile), user.updatePhoneNumber(phone), user.sendActionCode(settings), user.sendActionCode());
        // Runs the queued main-looper work, including the continuations that pass the fetched
        // token on to sendActionCode.
        shadowOf(Looper.getMainLooper()).idle();
        // Argument orders differ: most calls pass the user first, the activity-based calls pass it
        // last, and sendActionCode passes the settings (or null) and the token "jwt" with no user.
        List<List<Object>> expected = Arrays.asList(Arrays.asList("linkWithCredential", user, credential), Arrays.asList("reload", user),
            Arrays.asList("reauthenticate", user, credential), Arrays.asList("getIdToken", user, true), Arrays.asList("delete", user),
            Arrays.asList("linkWithProvider", user, "github.com"), Arrays.asList("unlink", user, "github.com"),
            Arrays.asList("updateEmail", user, "ann@example.test"), Arrays.asList("reauthenticateAndRetrieveData", user, credential),
            Arrays.asList("startActivityForLinkWithProvider", activity, lifecycle, user),
            Arrays.asList("startActivityForReauthenticateWithProvider", activity, lifecycle, user),
            Arrays.asList("updateProfile", user, profile), Arrays.asList("updatePhoneNumber", user, phone),
            Arrays.asList("getIdToken", user, false), Arrays.asList("getIdToken", user, false),
            Arrays.asList("sendActionCode", settings, "jwt"), Arrays.asList("sendActionCode", null, "jwt"));
        List<List<Object>> calls = new ArrayList<>();
        for (FirebaseAuth.Request request : requests) {
            calls.add(call(request));
        }
        assertEquals(expected, calls);
        for (Task<?> task : tasks) {
            assertTrue(task.isSuccessful());
        }
        // The lambda answers synchronously, so the result is readable without idling the looper.
        assertEquals("jwt", user.getIdTokenResult(false).getResult().getToken());
    }

    @Test
    public void aFailedTokenFetchFailsTheChainedCallBeforeItReachesTheService() {
        FirebaseException error = new FirebaseException("Token expired");
        auth.service = request -> {
            requests.add(request);
            request.fail(error);
        };
        Task<Void> task = user.sendActionCode(ActionCodeSettings.newBuilder().setUrl("https://example.test/finish").build());
        shadowOf(Looper.getMainLooper()).idle();
        // The chained task fails with the same exception object the fetch failed with.
        assertSame(error, task.getException());
        // Only the token fetch was recorded, because its failure stopped sendActionCode before it
        // reached the service.
        assertEquals(1, requests.size());
    }

    @Test
    public void emptyOrMissingValuesAreRefusedBeforeTheService() {
        // Empty or null provider ids and emails give IllegalArgumentException, while a null
        // credential or profile gives NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> user.linkWithProviderId(""));
        assertThrows(IllegalArgumentException.class, () -> user.unlink(null));
        assertThrows(IllegalArgumentException.class, () -> user.updateEmail(""));
        assertThrows(NullPointerException.class, () -> user.linkWithCredential(null));
        assertThrows(NullPointerException.class, () -> user.updateProfile(null));
        assertTrue(requests.isEmpty());
    }

    /** A signed-in user as the service would hand it back; only getApp matters to the calls. */
    static class TestUser extends FirebaseUser {
        @Override public FirebaseUser copyUser() { return this; }
        /**
         * The user's calls look up their FirebaseAuth through this app, which is the default app
         * that setUp configured, so their requests land in this test's list.
         */
        @Override public FirebaseApp getApp() { return FirebaseApp.getInstance(); }
        @Override public String getTenantId() { return null; }
        @Override public zzex getProtoResponse() { return null; }
        @Override public String getRefreshToken() { return null; }
        @Override public String getAccessToken() { return null; }
        @Override public UserInfoList getProviderUserInfo() { return null; }
        @Override public void setResponse(zzex response) {}
        @Override public void setProviderData(List<JsonParcelable> providerData) {}
        @Override public List<? extends UserInfo> getProviders() { return null; }
        @Override public boolean isAnonymous() { return false; }
        @Override public String getUid() { return "uid-1"; }
        @Override public String getPhoneNumber() { return null; }
        @Override public String getProviderId() { return "firebase"; }
        @Override public String getDisplayName() { return null; }
        @Override public String getEmail() { return null; }
        @Override public UserMetadata getMetadata() { return null; }
        @Override public Uri getPhotoUrl() { return null; }
        @Override public List<String> getTenantIds() { return null; }
        @Override public FirebaseUser withProviders(List<? extends UserInfo> providers) { return this; }
        @Override public boolean isEmailVerified() { return false; }
        @Override public void writeToParcel(Parcel out, int flags) {}
    }
}
