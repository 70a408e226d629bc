// Stands in for Room's RoomDatabase.Builder as the app's code sees it: the settings are fields
// (requireMigration false = fall back to destructive migration; destructive migration on
// downgrade; callbacks), and build() hands them to the real builder.
package room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

public final class RoomDatabaseBuilder {
    public final Context context;
    public final Class<? extends RoomDatabase> databaseClass;
    public final String name;
    public boolean requireMigration = true;
    public boolean allowDestructiveMigration;
    public boolean allowDestructiveMigrationOnDowngrade;
    public final List<RoomDatabase.Callback> callbacks = new ArrayList<>();

    RoomDatabaseBuilder(Context context, Class<? extends RoomDatabase> databaseClass, String name) {
        this.context = context;
        this.databaseClass = databaseClass;
        this.name = name;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RoomDatabase build() {
        RoomDatabase.Builder builder = Room.databaseBuilder(context, (Class) databaseClass, name);
        if (!requireMigration || allowDestructiveMigration) {
            builder.fallbackToDestructiveMigration();
        }
        if (allowDestructiveMigrationOnDowngrade) {
            builder.fallbackToDestructiveMigrationOnDowngrade();
        }
        for (RoomDatabase.Callback callback : callbacks) {
            builder.addCallback(callback);
        }
        return builder.build();
    }
}
