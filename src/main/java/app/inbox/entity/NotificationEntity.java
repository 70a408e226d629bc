package app.inbox.entity;

/**
 * One row of the notification_message table (entity InboxMessagePo of InboxRoom). A null userId
 * marks a message for every user.
 */
public final class NotificationEntity {
    public final long id;
    public final String title;
    public final String body;
    public final String imageUrl;
    public final Long timestamp;
    public final boolean isRead;
    public final String userId;
    public final String category;

    public NotificationEntity(long id, String title, String body, String imageUrl, Long timestamp, boolean isRead,
                              String userId, String category) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.timestamp = timestamp;
        this.isRead = isRead;
        this.userId = userId;
        this.category = category;
    }
}
