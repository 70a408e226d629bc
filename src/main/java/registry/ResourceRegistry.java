package registry;

import config.RemoteConfig;

/**
 * Read by the reward detail screen before it takes drawables from the config store: loading this
 * class checks that the store has been initialised by the application.
 */
public final class ResourceRegistry {
    /** Revision of the drawables registered in the config store. */
    public static final int version;

    static {
        RemoteConfig.ensureInitialized();
        version = 1;
    }

    private ResourceRegistry() {
    }
}
