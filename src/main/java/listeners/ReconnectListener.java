package listeners;

import android.content.DialogInterface;

import my.com.pritavik.activity.SplashActivity;
import updater.UpdateManager;

/**
 * Buttons of the splash reconnect dialogs. kind 1: retry the session check; 3: retry the
 * app-control check; 0 and 2: leave the app.
 */
public final class ReconnectListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public ReconnectListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                activity.routeNext();
                break;
            case 3:
                UpdateManager.getInstance().register(activity.sessionHelper);
                break;
            default:
                activity.finish();
                break;
        }
    }
}
