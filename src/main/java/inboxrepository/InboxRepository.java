package inboxrepository;

import com.obtevia.loyalty2.inbox.repository.database.InboxRoom;

/**
 * The inbox's repository: the InboxRoom that the inbox screens read and change.
 */
public final class InboxRepository {
    public final InboxRoom database;

    public InboxRepository(InboxRoom database) {
        this.database = database;
    }
}
