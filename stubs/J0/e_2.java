// Stands in for Room's TableInfo as R8 named it in the generated schema code: the expected table
// (name, columns, foreign keys, indices), and a(db, table) = TableInfo.read.
package J0;

import M0.c_2;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class e_2 {
    public final TableInfo info;

    public e_2(String name, Map columns, Set foreignKeys, Set indices) {
        Map<String, TableInfo.Column> real = new HashMap<>();
        for (Object entry : columns.entrySet()) {
            Map.Entry column = (Map.Entry) entry;
            real.put((String) column.getKey(), ((a_2) column.getValue()).column);
        }
        this.info = new TableInfo(name, real, foreignKeys, indices);
    }

    private e_2(TableInfo info) {
        this.info = info;
    }

    /** Reads the table as the database has it. */
    public static e_2 a(c_2 db, String table) {
        return new e_2(TableInfo.read(db.db, table));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e_2 && info.equals(((e_2) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
