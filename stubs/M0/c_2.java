// Stands in for androidx.sqlite's SupportSQLiteDatabase as R8 named it in the Room-generated schema
// code (RoomSchemaDelegate): n(sql) is execSQL. Wraps the real database that Room opens.
package M0;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class c_2 {
    public final SupportSQLiteDatabase db;

    public c_2(SupportSQLiteDatabase db) {
        this.db = db;
    }

    /** execSQL */
    public void n(String sql) {
        db.execSQL(sql);
    }
}
