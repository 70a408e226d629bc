package inbox;

import app.inbox.model.FeedItem;

/**
 * The screen that hosts the inbox list and opens one message in its place.
 */
public interface InboxNavigator {
    void openMessage(FeedItem message);
}
