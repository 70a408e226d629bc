/*
 * Writes the message table through Room. The inserter binds a MessageEntity's fourteen fields to
 * the INSERT placeholders in column order. deleteAll runs one shared compiled DELETE inside a
 * transaction, acquiring the statement before the transaction and releasing it after.
 */
package app.messages.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The message table's DAO in the shape Room generates: an insertion adapter and a shared delete
 * statement on the database. Queries are built by the callers (MessageQueryCallable).
 */
public final class MessageDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<MessageEntity> inserter;
    public final SharedSQLiteStatement deleteAllStatement;

    public MessageDao(RoomDatabase database) {
        this.database = database;
        this.inserter = new EntityInsertionAdapter<MessageEntity>(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint conflict fail the insert instead of replacing the
                // existing row.
                return "INSERT OR ABORT INTO `message` (`_mid`,`uid`,`tt`,`ct`,`mt`,`mul`,`sul`,`gid`,`gis`,`co`,`src`,`srcn`,`srcul`,`actde`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                // Placeholder indexes are 1-based and follow the column list, from 1 for _mid to
                // 14 for actde, so adding a column means changing the query and these binds
                // together.
                bindText(stmt, 1, value.id);
                stmt.bindLong(2, value.uid);
                bindText(stmt, 3, value.title);
                bindText(stmt, 4, value.body);
                bindText(stmt, 5, value.mediaType);
                bindText(stmt, 6, value.permalink);
                bindText(stmt, 7, value.mediaUrl);
                stmt.bindLong(8, value.gid);
                stmt.bindLong(9, value.gis);
                // The date is stored as epoch milliseconds; for example, a Date 1000 ms after the
                // epoch stores 1000. A null date is stored as SQL NULL.
                if (value.publishDate == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.publishDate.getTime());
                }
                bindText(stmt, 11, value.source);
                bindText(stmt, 12, value.tag);
                bindText(stmt, 13, value.author);
                bindText(stmt, 14, value.thumbnailUrl);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM message";
            }
        };
    }

    /** Empties the message table in one transaction. */
    public void deleteAll() {
        // Room's check that this blocking call is not made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The shared statement is released in finally, so it goes back for reuse even when the
        // delete throws.
        SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    /**
     * Null strings are bound with bindNull instead of being handed to bindString.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}
