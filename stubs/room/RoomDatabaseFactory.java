// Stands in for Room's Room.databaseBuilder as the app's code names it.
package room;

import android.content.Context;

import androidx.room.RoomDatabase;

public final class RoomDatabaseFactory {
    private RoomDatabaseFactory() {
    }

    public static RoomDatabaseBuilder databaseBuilder(Context context, Class<? extends RoomDatabase> databaseClass, String name) {
        return new RoomDatabaseBuilder(context, databaseClass, name);
    }
}
