package app.theme;

import com.obtevia.loyalty2.R;

import config.RemoteConfig;

/**
 * Read by the reward lists before they take thumbnail drawables from the config store: loading
 * this class checks that the store has been initialised by the application. defaultResId is the
 * drawable the application registers as the default thumbnail.
 */
public final class RewardResources {
    public static final int defaultResId;

    static {
        RemoteConfig.ensureInitialized();
        defaultResId = R.drawable.thumbnail_placeholder;
    }

    private RewardResources() {
    }
}
