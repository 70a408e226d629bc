/*
 * Caches one Room database per file name for the life of the process, building it on the first
 * request. The synchronized getter stops concurrent first requests for the same name from building
 * two instances.
 */
package app.messages.db;

import androidx.room.RoomDatabase;
import androidx.room.Room;

import config.RemoteConfig;

import com.obtevia.loyalty2.messages.repository.database.MessageRoom;

import java.util.HashMap;

public abstract class MessageRoomProvider {
    public static final HashMap<String, MessageRoom> instances = new HashMap<>();

    public static synchronized MessageRoom getRoom(String databaseName) {
        MessageRoom room = instances.get(databaseName);
        if (room != null) {
            return room;
        }
        RemoteConfig.ensureInitialized();
        RoomDatabase.Builder<MessageRoom> builder = Room.databaseBuilder(
                RemoteConfig.context, MessageRoom.class, databaseName);
        // A schema version change that has no migration drops and recreates the tables, so stored
        // messages are lost on both upgrade and downgrade.
        builder.fallbackToDestructiveMigration();
        builder.fallbackToDestructiveMigrationOnDowngrade();
        MessageRoom created = (MessageRoom) builder.build();
        instances.put(databaseName, created);
        return created;
    }
}
