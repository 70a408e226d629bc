package inboxconfig;

/**
 * Defaults of the inbox list's remote-config keys.
 */
public final class InboxConfig {
    /** :loyalty:inbox:listingItemDateFormat-pattern: how a message's date is shown. */
    public static final String dateFormat = "dd-MMM-yyyy";

    private InboxConfig() {
    }
}
