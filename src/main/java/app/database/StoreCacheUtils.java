package app.database;

import M0.c_2;

public final class StoreCacheUtils extends androidx.room.RoomDatabase.Callback {
    /**
     * The database argument is unused. Writes 0 to "lu" asynchronously through apply.
     */
    public static void clearLastUpdate(c_2 db) {
        StoreDatabaseHolder.prefs.edit().putLong("lu", 0L).apply();
    }
}
