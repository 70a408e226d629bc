package defaults;

import model.GroupingMode;

/**
 * Defaults of the inbox's remote-config keys.
 */
public final class Defaults {
    /** :loyalty:inbox:message-grouping: the inbox lists messages without group headers. */
    public static final GroupingMode MESSAGE_GROUPING = GroupingMode.WITHOUT_GROUPING;

    private Defaults() {
    }
}
