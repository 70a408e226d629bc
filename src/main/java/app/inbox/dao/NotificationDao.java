/*
 * Reads and writes the notification_message table. Each of the three write methods runs inside its
 * own transaction: insert and delete go through the entity adapters, and deleteAll goes through a
 * statement that is compiled once and shared. All three first assert that they are not inside a
 * suspending transaction, then commit only after the statement succeeds. If the statement throws,
 * endTransaction rolls back its work.
 */
package app.inbox.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inbox.entity.NotificationEntity;

/**
 * The notification_message table's DAO in the shape Room generates: insertion and deletion
 * adapters and a shared delete-all statement on the database. The list queries are built by the
 * callers (dao.MessageQueryCallable).
 */
public final class NotificationDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<NotificationEntity> inserter;
    public final EntityDeletionOrUpdateAdapter<NotificationEntity> deleter;
    public final SharedSQLiteStatement deleteAllStatement;

    public NotificationDao(RoomDatabase database) {
        this.database = database;
        this.inserter = new EntityInsertionAdapter<NotificationEntity>(database) {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, and a NULL key is what lets the table assign
                // a new id. With OR REPLACE, a non-zero id that already exists overwrites that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `notification_message` (`notification_id`,`notification_title`,`notification_body`,`notification_image_url`,`notification_timestamp`,`notification_is_read`,`notification_userId`,`notification_category`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
                // The bind indexes follow the column order of the INSERT: id, title, body, image,
                // timestamp, read flag, user, category.
                stmt.bindLong(1, value.id);
                bindText(stmt, 2, value.title);
                bindText(stmt, 3, value.body);
                bindText(stmt, 4, value.imageUrl);
                // A null timestamp is stored as SQL NULL, not as 0.
                if (value.timestamp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.timestamp);
                }
                // The read flag is stored as an integer, 1 or 0.
                stmt.bindLong(6, value.isRead ? 1 : 0);
                bindText(stmt, 7, value.userId);
                bindText(stmt, 8, value.category);
            }
        };
        this.deleter = new EntityDeletionOrUpdateAdapter<NotificationEntity>(database) {
            @Override
            protected String createQuery() {
                // Deletes by primary key only; the entity's other fields play no part.
                return "DELETE FROM `notification_message` WHERE `notification_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
                stmt.bindLong(1, value.id);
            }
        };
        // A SharedSQLiteStatement compiles its SQL once and hands the same statement out again and
        // again between acquire and release.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM notification_message";
            }
        };
    }

    /** Stores a message; one with id 0 gets a new id. */
    public long insert(NotificationEntity message) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the id of the inserted row, which is the newly assigned id when the message
            // came in with id 0.
            long id = inserter.insertAndReturnId(message);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    /** Removes one message; answers how many rows went. */
    public int delete(NotificationEntity message) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns how many rows were deleted: 0 when no row has the id, otherwise 1.
            int count = deleter.handle(message);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }

    /** Empties the inbox. */
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released only after
        // endTransaction. The release sits in finally, so it also happens when the delete throws.
        SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    /**
     * Writes SQL NULL for a null value, so bindString is only ever called with text.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}
