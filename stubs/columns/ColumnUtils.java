// Stands in for Room's androidx.room.util.CursorUtil under the name the inlined generated DAO code
// (app.messages.db.MessageQueryCallable) gives it; hands on to Room's own method.
package columns;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class ColumnUtils {
    private ColumnUtils() {
    }

    /** The index of a result column, matching Room's rules; throws when the cursor lacks it. */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
