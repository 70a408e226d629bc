/*
 * Turns one of three actions into a settings step for a StoreMapFragment. Action 0 opens the
 * system location source settings. Action 1 asks again for the location permissions. Any other
 * value opens this app's details page in system settings.
 */
package app.store.listing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final StoreMapFragment owner;

    public SettingsClickListener(StoreMapFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    this.owner.startActivity(intent);
                    return;
                }
            case 1:
                {
                    String[] permissions = LocationFragment.PERMISSIONS;
                    // Uses request code 32001, the same code onViewCreated uses, so both
                    // permission requests share one code.
                    this.owner.requestPermissions(permissions, 32001);
                    return;
                }
            default:
                {
                    Fragment fragment = this.owner;
                    // requireActivity throws when the fragment is detached, so this check makes a
                    // late tap do nothing instead of crashing.
                    if (fragment.getActivity() != null) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // Uri.fromParts builds a "package:" URI from this app's package name,
                        // which tells the details screen which app to show.
                        intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
                        fragment.startActivity(intent);
                    }
                    return;
                }
        }
    }
}
