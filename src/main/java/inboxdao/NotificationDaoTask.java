package inboxdao;

import java.util.concurrent.Callable;

import app.inbox.dao.NotificationDao;
import app.inbox.entity.NotificationEntity;

/**
 * A change to the inbox table, run off the main thread as a Completable: kind 0 empties the inbox,
 * kind 1 deletes one message.
 */
public final class NotificationDaoTask implements Callable<Void> {
    public final int kind;
    public final NotificationDao dao;
    public final NotificationEntity message;

    public NotificationDaoTask(int kind, NotificationDao dao) {
        this(kind, dao, null);
    }

    public NotificationDaoTask(int kind, NotificationDao dao, NotificationEntity message) {
        this.kind = kind;
        this.dao = dao;
        this.message = message;
    }

    @Override
    public Void call() {
        switch (kind) {
            case 0:
                dao.deleteAll();
                return null;
            case 1:
                dao.delete(message);
                return null;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
