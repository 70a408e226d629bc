/*
 * Supplies Room with the SQL text for one delete-all statement, picked by kind; the
 * SharedSQLiteStatement base class compiles that text and reuses the statement between calls.
 */
package storedao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The store DAO's delete-all statements: kind 2 empties store, kind 3 store_tag, kind 4
 * store_tag_ref.
 */
public final class RoomEntityDeleter extends SharedSQLiteStatement {
    public final int kind;

    public RoomEntityDeleter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Any kind other than 2 or 3 falls to the default and empties store_tag_ref.
        switch (kind) {
            case 2:
                return "DELETE FROM store";
            case 3:
                return "DELETE FROM store_tag";
            default:
                return "DELETE FROM store_tag_ref";
        }
    }
}
