package app.ui.validation;

import config.RemoteConfig;

/**
 * Settings for the post-notification-permission request dialog.
 *
 * <p>{@code intervalDays} is read from
 * {@code :loyalty:common:postNotificationPermissionRequestDialog-intervalDays} and defaults to 7.
 */
public abstract class NotificationPromptConfig {

    /**
     * Fixed once at class initialization; the cast requires RemoteConfig to return an Integer.
     */
    public static final int intervalDays = (Integer) RemoteConfig.get(":loyalty:common:postNotificationPermissionRequestDialog-intervalDays", 7);
}
