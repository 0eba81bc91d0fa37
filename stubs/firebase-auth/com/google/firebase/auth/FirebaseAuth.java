// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served; its sign-in server can't be had).
// It signs no one in: every call becomes a Request handed to the Service a caller sets (a test answers it there),
// and the returned Task ends with that answer. Its members are the ones auth/internal calls.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.internal.firebase_auth.zzex;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import auth.internal.ActionCodeSettings;
import auth.internal.ActivityLifecycleCallbacks;
import auth.internal.AuthCredential;
import auth.internal.AuthResult;
import auth.internal.FirebaseUser;
import auth.internal.IdTokenResult;
import auth.internal.PhoneAuthCredential;
import auth.internal.PhoneAuthProvider;
import auth.internal.UserProfileChangeRequest;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    /** The sign-in service behind this object: it receives every request and answers it. */
    public interface Service {
        void onRequest(Request request);
    }

    /** One call to the service: its name, its arguments, and the answer it is waiting for. */
    public static final class Request {
        public final String name;
        public final Object[] args;
        final TaskCompletionSource<Object> result = new TaskCompletionSource<>();

        Request(String name, Object... args) {
            this.name = name;
            this.args = args;
        }

        public void answer(Object result) {
            this.result.setResult(result);
        }

        public void fail(Exception e) {
            result.setException(e);
        }
    }

    /** Auth state listener. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    /** Id token listener. */
    public interface IdTokenListener {
        void onIdTokenChanged(FirebaseAuth auth);
    }

    /** Phone verification settings: getSmsCode() is the SMS code a code sent is completed with (ForwardingTokenCallback). */
    public static final class Settings {
        public String smsCode;

        public String getSmsCode() {
            return smsCode;
        }
    }

    public final FirebaseApp app;
    public Service service;
    final List<Object> tokenChangeListeners = new ArrayList<>();
    final List<IdTokenListener> idTokenListeners = new ArrayList<>();
    final List<AuthStateListener> authStateListeners = new ArrayList<>();
    final Settings settings = new Settings();
    FirebaseUser currentUser;

    public FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth(app);
            INSTANCES.put(app.getName(), auth);
        }
        return auth;
    }

    public static List<?> getTokenChangeListeners(FirebaseAuth auth) {
        return auth.tokenChangeListeners;
    }

    public static List<?> getIdTokenListeners(FirebaseAuth auth) {
        return auth.idTokenListeners;
    }

    public static List<?> getAuthStateListeners(FirebaseAuth auth) {
        return auth.authStateListeners;
    }

    public static Settings getSettings(FirebaseAuth auth) {
        return auth.settings;
    }

    public static FirebaseUser getCurrentUser(FirebaseAuth auth) {
        return auth.currentUser;
    }

    @SuppressWarnings("unchecked")
    private <T> Task<T> send(String name, Object... args) {
        Request request = new Request(name, args);
        // With no Service set, this stub fails every call at once with a FirebaseException,
        // whereas the real FirebaseAuth sends the call to the Firebase sign-in server; with a
        // Service set, the Task stays pending until that Service calls answer or fail.
        if (service == null) {
            request.fail(new FirebaseException("No sign-in service"));
        } else {
            service.onRequest(request);
        }
        return (Task<T>) request.result.getTask();
    }

    public Task<AuthResult> linkWithCredential(FirebaseUser user, AuthCredential credential) {
        return send("linkWithCredential", user, credential);
    }

    public Task<Void> reload(FirebaseUser user) {
        return send("reload", user);
    }

    public Task<Void> reauthenticate(FirebaseUser user, AuthCredential credential) {
        return send("reauthenticate", user, credential);
    }

    public Task<IdTokenResult> getIdToken(FirebaseUser user, boolean forceRefresh) {
        return send("getIdToken", user, forceRefresh);
    }

    public Task<Void> delete(FirebaseUser user) {
        return send("delete", user);
    }

    public Task<AuthResult> linkWithProvider(FirebaseUser user, String providerId) {
        return send("linkWithProvider", user, providerId);
    }

    public Task<Void> unlink(FirebaseUser user, String providerId) {
        return send("unlink", user, providerId);
    }

    public Task<Void> updateEmail(FirebaseUser user, String email) {
        return send("updateEmail", user, email);
    }

    public Task<AuthResult> reauthenticateAndRetrieveData(FirebaseUser user, AuthCredential credential) {
        return send("reauthenticateAndRetrieveData", user, credential);
    }

    public Task<AuthResult> startActivityForLinkWithProvider(Activity activity, ActivityLifecycleCallbacks callbacks, FirebaseUser user) {
        return send("startActivityForLinkWithProvider", activity, callbacks, user);
    }

    public Task<AuthResult> startActivityForReauthenticateWithProvider(Activity activity, ActivityLifecycleCallbacks callbacks, FirebaseUser user) {
        return send("startActivityForReauthenticateWithProvider", activity, callbacks, user);
    }

    public Task<Void> updateProfile(FirebaseUser user, UserProfileChangeRequest request) {
        return send("updateProfile", user, request);
    }

    public Task<Void> updatePhoneNumber(FirebaseUser user, PhoneAuthCredential credential) {
        return send("updatePhoneNumber", user, credential);
    }

    public Task<Void> sendActionCode(ActionCodeSettings settings, String idToken) {
        return send("sendActionCode", settings, idToken);
    }

    /**
     * Phone verification: the service answers with a PhoneAuthCredential (verified), a String
     * verification id (code sent) or an error, and the callbacks hear it on the executor.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, final PhoneAuthProvider.PhoneAuthCallbacks callbacks,
                  Activity activity, Executor executor, boolean forceResend, Object extra) {
        Task<Object> task = send("verifyPhoneNumber", phoneNumber, timeout, unit, activity, forceResend, extra);
        task.addOnCompleteListener(executor, new OnCompleteListener<Object>() {
            @Override
            public void onComplete(Task<Object> t) {
                if (!t.isSuccessful()) {
                    Exception e = t.getException();
                    callbacks.onVerificationFailed(e instanceof FirebaseException ? (FirebaseException) e : new FirebaseException(String.valueOf(e), e));
                } else if (t.getResult() instanceof PhoneAuthCredential) {
                    callbacks.onVerificationCompleted((PhoneAuthCredential) t.getResult());
                } else {
                    callbacks.onCodeSent((String) t.getResult(), PhoneAuthProvider.ForceResendingToken.create());
                }
            }
        });
    }

    /** A sign-in finished: the user becomes the current user. */
    public void updateCurrentUser(FirebaseUser user, zzex response, boolean notify) {
        user.setResponse(response);
        currentUser = user;
        if (notify) {
            // This stub calls auth state listeners on the calling thread, before updateCurrentUser
            // returns, whereas the real FirebaseAuth delivers auth state changes on the main
            // thread.
            for (AuthStateListener listener : authStateListeners) {
                listener.onAuthStateChanged(this);
            }
        }
    }

    /** Signs the current user out (the service refused its token). */
    public void signOut() {
        currentUser = null;
        // As in updateCurrentUser, this stub calls the listeners on the calling thread, not on the
        // main thread as the real FirebaseAuth does.
        for (AuthStateListener listener : authStateListeners) {
            listener.onAuthStateChanged(this);
        }
    }

    /** The current user's token changed. */
    public void notifyIdTokenListeners() {
        for (IdTokenListener listener : idTokenListeners) {
            listener.onIdTokenChanged(this);
        }
    }
}
