package app.messages.db;

import roomdb.RoomDatabaseBuilder;
import roomdb.RoomDatabaseFactory;

import config.RemoteConfig;

import com.obtevia.loyalty2.messages.repository.database.MessageRoom;

import java.util.HashMap;

public abstract class MessageRoomProvider {
    public static final HashMap<String, MessageRoom> instances = new HashMap<>();

    /**
     * Being synchronized means concurrent callers get a single MessageRoom per database name.
     * Instances stay in the map for the life of the process.
     */
    public static synchronized MessageRoom getRoom(String databaseName) {
        MessageRoom room = instances.get(databaseName);
        if (room != null) {
            return room;
        }
        // RemoteConfig must be initialized before its context is handed to the builder.
        RemoteConfig.ensureInitialized();
        RoomDatabaseBuilder builder = RoomDatabaseFactory.databaseBuilder(
                RemoteConfig.context, MessageRoom.class, databaseName);
        // Both migration flags are set before build, so they apply to the instance cached here.
        builder.requireMigration = false;
        builder.allowDestructiveMigrationOnDowngrade = true;
        MessageRoom created = (MessageRoom) builder.build();
        instances.put(databaseName, created);
        return created;
    }
}
