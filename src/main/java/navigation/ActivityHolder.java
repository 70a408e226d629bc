package navigation;

import android.app.Activity;

/**
 * Carries the activity a dialog action closes.
 */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
