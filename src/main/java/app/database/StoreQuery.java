package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.obtevia.loyalty2.store.repository.database.StorePo;

import room.RoomStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * The store DAO's queries, run when the Rx source is subscribed. The kind says what the statement
 * reads: 0 every store and 1 the stores of some tags (each a list of StorePo with its tags), 2 one
 * store by _sid (a StorePo with its tags, or null), 3 every tag (a list of KeyValue).
 */
public final class StoreQuery implements Callable {
    public final StoreRepository dao;
    public final RoomStatement statement;
    public final int kind;

    public StoreQuery(StoreDao dao, RoomStatement statement, int kind) {
        this.dao = (StoreRepository) dao;
        this.statement = statement;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        RoomDatabase database = (RoomDatabase) dao.context;
        if (kind == 3) {
            Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                ArrayList<KeyValue> tags = new ArrayList<>();
                int id = cursor.getColumnIndexOrThrow("_tid");
                int name = cursor.getColumnIndexOrThrow("tnm");
                while (cursor.moveToNext()) {
                    tags.add(new KeyValue(cursor.isNull(id) ? null : cursor.getString(id),
                            cursor.isNull(name) ? null : cursor.getString(name)));
                }
                return tags;
            } finally {
                cursor.close();
            }
        }
        // The rows and their tags are read in one transaction, so both see the same data.
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, statement, true, null);
            ArrayList<StorePo> rows = new ArrayList<>();
            HashMap<Long, ArrayList<KeyValue>> tagsByStore = new HashMap<>();
            try {
                while (cursor.moveToNext()) {
                    StorePo row = StorePo.read(cursor);
                    rows.add(row);
                    tagsByStore.put(row.sid, row.tags);
                }
            } finally {
                cursor.close();
            }
            dao.loadTagsForStores(tagsByStore);
            database.setTransactionSuccessful();
            if (kind == 2) {
                return rows.isEmpty() ? null : rows.get(0);
            }
            return rows;
        } finally {
            database.endTransaction();
        }
    }
}
