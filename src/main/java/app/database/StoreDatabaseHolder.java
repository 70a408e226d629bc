/*
 * Keeps one process-wide StoreRoom database and the store SharedPreferences file, which share the
 * same name. The database is built lazily on the first getDatabase call, with a StoreCacheUtils
 * callback registered on the builder.
 */
package app.database;

import room.RoomDatabaseBuilder;
import room.RoomDatabaseFactory;

import android.content.SharedPreferences;

import com.obtevia.loyalty2.store.repository.database.StoreRoom;

import config.RemoteConfig;

public abstract class StoreDatabaseHolder {
    public static StoreRoom database;
    public static final SharedPreferences prefs;

    static {
        // RemoteConfig.context is read on the next line, so initialization must come first. This
        // runs once, when the class loads.
        RemoteConfig.ensureInitialized();
        prefs = RemoteConfig.context.getSharedPreferences("com.obtevia.loyalty.store", 0);
    }

    /**
     * synchronized makes the null check and the build atomic, so concurrent first callers all get
     * the same instance.
     */
    public static synchronized StoreRoom getDatabase() {
        if (database == null) {
            RemoteConfig.ensureInitialized();
            RoomDatabaseBuilder b = RoomDatabaseFactory.databaseBuilder(RemoteConfig.context, StoreRoom.class, "com.obtevia.loyalty.store");
            b.requireMigration = false;
            b.allowDestructiveMigrationOnDowngrade = true;
            StoreCacheUtils callback = new StoreCacheUtils();
            b.callbacks.add(callback);
            database = (StoreRoom) b.build();
        }
        return database;
    }
}
