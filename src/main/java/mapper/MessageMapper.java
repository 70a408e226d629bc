package mapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.inbox.entity.NotificationEntity;
import app.inbox.model.FeedItem;
import inboxrepository.InboxRepository;
import io.reactivex.functions.Function;

/**
 * Turns notification_message rows into the inbox's FeedItems, keeping their order. Kind 0 serves
 * the list of all of a user's messages, kind 1 the list of one category; both map the same way.
 */
public final class MessageMapper implements Function<List<NotificationEntity>, List<FeedItem>> {
    public final InboxRepository repository;
    public final int kind;

    public MessageMapper(InboxRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public List<FeedItem> apply(List<NotificationEntity> rows) {
        List<FeedItem> items = new ArrayList<>(rows.size());
        for (NotificationEntity row : rows) {
            Calendar timestamp = null;
            if (row.timestamp != null) {
                timestamp = Calendar.getInstance();
                timestamp.setTimeInMillis(row.timestamp);
            }
            items.add(new FeedItem(row.id, row.title, row.body, row.imageUrl, timestamp, row.isRead, row.userId,
                    row.category));
        }
        return items;
    }
}
