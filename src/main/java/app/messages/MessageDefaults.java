package app.messages;

/**
 * Defaults of the news feed's remote-config keys.
 */
public final class MessageDefaults {
    /** :loyalty:message:cache-threshold: how long a cached feed stays fresh, in milliseconds. */
    public static final Long CACHE_THRESHOLD = 5L * 60L * 1000L;

    private MessageDefaults() {
    }
}
