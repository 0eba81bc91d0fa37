/*
 * Checks that each verifyPhoneNumber overload hands one request to the FirebaseAuth service and
 * that answers or failures given later reach the callbacks. The static auth helper, also used by
 * FirebaseUserTest, sets up the default app and makes the service record requests unanswered, so
 * tests answer them by hand. callbacks appends whatever it hears to heard, so one list checks the
 * order of all three callback kinds.
 */
package auth.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationTest {
    final List<FirebaseAuth.Request> requests = new ArrayList<>();
    final List<Object> heard = new ArrayList<>();
    final PhoneAuthProvider.PhoneAuthCallbacks callbacks = new PhoneAuthProvider.PhoneAuthCallbacks() {
        @Override
        public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
            heard.add(verificationId);
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            heard.add(credential);
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            heard.add(e);
        }
    };

    /** The default app with the sign-in service stand-in answering through requests. */
    static FirebaseAuth auth(List<FirebaseAuth.Request> requests) {
        // initializeApp throws if the default app already exists, as it does when an earlier test
        // in the same process created it.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build());
        }
        FirebaseAuth auth = FirebaseAuth.getInstance(FirebaseApp.getInstance());
        auth.service = requests::add;
        return auth;
    }

    @Test
    public void everyOverloadHandsTheRequestToTheServiceAndTheCallbacksHearItsAnswer() {
        auth(requests);
        PhoneAuthProvider provider = PhoneAuthProvider.getInstance();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Executor direct = Runnable::run;
        provider.verifyPhoneNumber("+15550101", 60, TimeUnit.SECONDS, activity, callbacks);
        provider.verifyPhoneNumber("+15550102", 60, TimeUnit.SECONDS, direct, callbacks);
        provider.verifyPhoneNumber("+15550103", 30, TimeUnit.SECONDS, activity, callbacks, PhoneAuthProvider.ForceResendingToken.create());
        provider.verifyPhoneNumber("+15550104", 30, TimeUnit.SECONDS, direct, callbacks, PhoneAuthProvider.ForceResendingToken.create());
        assertEquals(4, requests.size());
        for (int i = 0; i < 4; i++) {
            List<Object> args = Arrays.asList(requests.get(i).args);
            assertEquals("verifyPhoneNumber", requests.get(i).name);
            // For request i: the number ends in i+1, the timeout is 60 for the first two and 30
            // for the rest as a long, the activity appears only for even i and null for the
            // executor overloads, the flag is true only where a ForceResendingToken was passed,
            // and null comes last.
            assertEquals(Arrays.asList("+1555010" + (i + 1), i < 2 ? 60L : 30L, TimeUnit.SECONDS, i % 2 == 0 ? activity : null, i >= 2, null), args);
        }
        PhoneAuthCredential credential = PhoneAuthProvider.createCredential("verification-id", "123456");
        FirebaseException error = new FirebaseException("Quota exceeded");
        // A credential answer goes to onVerificationCompleted, a string to onCodeSent and a
        // failure to onVerificationFailed.
        requests.get(0).answer(credential);
        requests.get(1).answer("verification-id");
        requests.get(2).fail(error);
        requests.get(3).answer(credential);
        shadowOf(Looper.getMainLooper()).idle();
        // Requests 1 and 3 use the inline executor and are heard at once when answered, while
        // requests 0 and 2 are heard only when the looper idles, giving codeSent, completed (3),
        // completed (0) and then failed (2).
        assertEquals(Arrays.asList("verification-id", credential, credential, error), heard);
    }

    @Test
    public void emptyPhoneNumberOrMissingCallbacksAreRefusedBeforeTheService() {
        PhoneAuthProvider provider = PhoneAuthProvider.forAuth(auth(requests));
        // Both refusals happen synchronously, so no request is recorded.
        assertThrows(IllegalArgumentException.class, () -> provider.verifyPhoneNumber("", 60, TimeUnit.SECONDS, Runnable::run, callbacks));
        assertThrows(NullPointerException.class, () -> provider.verifyPhoneNumber("+15550101", 60, TimeUnit.SECONDS, Runnable::run, null));
        assertTrue(requests.isEmpty());
    }
}
