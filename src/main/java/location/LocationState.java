package location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import app.store.listing.LocationFragment;

/**
 * Listens for android.location.PROVIDERS_CHANGED while a location screen is resumed and tells its
 * owner when location (GPS or network) turns on or off. status is -1 until the first change, then
 * 1 (enabled) or 0 (disabled); the owner hears only real changes.
 */
public final class LocationState extends BroadcastReceiver {
    public int status = -1;
    public LocationFragment owner;

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = manager != null
                && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        int newStatus = enabled ? 1 : 0;
        if (newStatus != status) {
            status = newStatus;
            if (owner != null) {
                owner.onLocationEnabled(enabled);
            }
        }
    }
}
