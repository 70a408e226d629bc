package storedao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.KeyValue;

import com.obtevia.loyalty2.store.repository.database.StorePo;
import com.obtevia.loyalty2.store.repository.database.StoreTagRef;

import java.util.List;

/**
 * The store DAO's insert adapters, one class for the three tables: kind 1 writes StorePo rows into
 * store, kind 2 KeyValue (tag id, tag name) rows into store_tag, kind 3 StoreTagRef rows into
 * store_tag_ref. A row whose key is already there is replaced.
 */
public final class RoomEntityInserter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public RoomEntityInserter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    public RoomEntityInserter(RoomDatabase database, int kind, boolean unused) {
        this(database, kind);
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 1:
                StringBuilder placeholders = new StringBuilder();
                for (int i = 0; i < StorePo.COLUMNS.length; i++) {
                    placeholders.append(i == 0 ? "?" : ",?");
                }
                return "INSERT OR REPLACE INTO `store` (`" + String.join("`,`", StorePo.COLUMNS) + "`) VALUES (" + placeholders + ")";
            case 2:
                return "INSERT OR REPLACE INTO `store_tag` (`_tid`,`tnm`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `store_tag_ref` (`_sid`,`_tid`) VALUES (?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 1:
                ((StorePo) entity).bind(statement);
                return;
            case 2:
                KeyValue tag = (KeyValue) entity;
                statement.bindString(1, tag.key);
                if (tag.value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tag.value);
                }
                return;
            default:
                StoreTagRef ref = (StoreTagRef) entity;
                statement.bindLong(1, ref.storeId);
                statement.bindString(2, ref.tagId);
        }
    }

    /** Inserts every row of the list (inside the caller's transaction). */
    public void insertAll(List rows) {
        insert((Iterable<Object>) rows);
    }
}
