/*
 * Abstract hooks for an activity starting, stopping and resuming, which FirebaseUser hands on to
 * provider sign-in flows.
 */
package auth.internal;

import android.app.Activity;

public abstract class ActivityLifecycleCallbacks {
    public abstract void onActivityStarted(Activity activity);

    public abstract void onActivityStopped(Activity activity);

    public abstract void onActivityResumed(Activity activity);
}
