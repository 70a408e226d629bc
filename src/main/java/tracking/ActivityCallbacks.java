/*
 * Registered as an application-wide lifecycle listener. Each callback passes the activity and a
 * state word to one shared helper that writes a single log line through RemoteConfig.
 */
package tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import config.RemoteConfig;

/**
 * Logs each activity's lifecycle through the config store (seen only while debugEnabled is set).
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityLifecycle";

    /**
     * The line is the activity's simple class name followed by the state, for example
     * "HomeActivity resumed".
     */
    private static void log(Activity activity, String state) {
        RemoteConfig.log(TAG, activity.getClass().getSimpleName() + " " + state);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log(activity, "stopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Runs when the activity saves its instance state; the Bundle itself is not logged.
        log(activity, "saving state");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log(activity, "destroyed");
    }
}
