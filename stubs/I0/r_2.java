// Stands in for Room's RoomOpenHelper.Delegate as R8 named it in the generated schema code:
// a createAllTables, b dropAllTables, h onCreate, i onOpen, j onPreMigrate, k onValidateSchema.
// Room calls the real methods; each hands the database on, wrapped, to the obfuscated one.
package I0;

import M0.c_2;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class r_2 extends RoomOpenHelper.Delegate {
    public r_2(int version) {
        super(version);
    }

    public abstract void a(c_2 db);

    public abstract void b(c_2 db);

    public abstract void h(c_2 db);

    public abstract void i(c_2 db);

    public abstract void j(c_2 db);

    public abstract s_2 k(c_2 db);

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        a(new c_2(db));
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        b(new c_2(db));
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        h(new c_2(db));
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        i(new c_2(db));
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        j(new c_2(db));
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return k(new c_2(db));
    }
}
