package app.database;

import sqlite.PreferencesEditor;

public final class StoreCacheUtils {
    /**
     * The editor argument is unused. Writes 0 to "lu" asynchronously through apply.
     */
    public static void resetLastUpdate(PreferencesEditor preferencesEditor) {
        StoreDatabaseHolder.prefs.edit().putLong("lu", 0L).apply();
    }
}
