package resultcallbacks;

import config.RemoteConfig;
import host.ResultCallback;

/**
 * Merged result callback; kind 20 receives the answer to Home's notification-permission request
 * (a Boolean) and logs it: nothing else depends on it, a denial is asked again after the prompt
 * interval.
 */
public final class PermissionResultCallback implements ResultCallback {
    public final int kind;

    public PermissionResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        RemoteConfig.log("HomeActivity", "POST_NOTIFICATIONS granted: " + result);
    }
}
