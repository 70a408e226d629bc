// Stands in for Room's DBUtil as R8 named it in the generated schema code: h(db) is
// dropFtsSyncTriggers, run before a migration.
package a;

import M0.c_2;

import androidx.room.util.DBUtil;

public final class a_2 {
    private a_2() {
    }

    public static void h(c_2 db) {
        DBUtil.dropFtsSyncTriggers(db.db);
    }
}
