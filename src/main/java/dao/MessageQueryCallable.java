/*
 * Runs its query on the DAO's database and turns each cursor row into a NotificationEntity,
 * looking up every column index by name once before the loop. The cursor is closed in finally even
 * if a lookup or a read throws. The query object outlives each call and is released only at
 * finalization, so call() may run more than once.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.inbox.dao.NotificationDao;
import app.inbox.entity.NotificationEntity;

/**
 * Runs a prepared notification_message query and maps every row, in the shape of Room's generated
 * query Callables. Kind 0 is the user's list, kind 1 the list of one category; both read whole rows.
 * The query is released when the callable is collected, as Room's Flowable queries do.
 */
public final class MessageQueryCallable implements Callable<List<NotificationEntity>> {
    public final NotificationDao dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public MessageQueryCallable(NotificationDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public List<NotificationEntity> call() {
        // false means the cursor is used as returned, not copied first; null means there is no
        // cancellation signal.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Throws IllegalArgumentException if the result lacks any of these columns, before any
            // row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notification_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notification_title");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notification_body");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notification_image_url");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notification_timestamp");
            int readIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notification_is_read");
            int userIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notification_userId");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notification_category");
            // Presized to the row count; an empty result returns an empty list, never null.
            List<NotificationEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // isNull turns SQL NULL into Java null for nullable columns, where a bare getLong
                // would give 0; id and is_read are read directly, and any non-zero is_read means
                // true.
                rows.add(new NotificationEntity(
                        cursor.getLong(idIndex),
                        cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex),
                        cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex),
                        cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex),
                        cursor.isNull(timestampIndex) ? null : cursor.getLong(timestampIndex),
                        cursor.getInt(readIndex) != 0,
                        cursor.isNull(userIndex) ? null : cursor.getString(userIndex),
                        cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex)));
            }
            return rows;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
