package loyalty.inbox.ui;

/**
 * Holds the inbox list fragment for item clicks in the message list.
 */
public final class InboxClickListener {

    public final InboxListFragment fragment;

    public InboxClickListener(final InboxListFragment fragment) {
        this.fragment = fragment;
    }
}
