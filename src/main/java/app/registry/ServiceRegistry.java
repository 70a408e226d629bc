/*
 * Holds a raw map of entries and the settings DataStore passed in at construction.
 */
package app.registry;

import androidx.datastore.core.DataStore;

import android.content.Context;

import java.util.HashMap;

public final class ServiceRegistry {

    public final HashMap entries = new HashMap<>();
    public final DataStore settings;

    public ServiceRegistry(Context context, DataStore settings) {
        this.settings = settings;
    }

}
