/*
 * Base fragment for screens that use the device location. onAttach fetches the system
 * LocationManager and a new LocationState, and subclasses supply the four abstract callbacks plus
 * onLocationChanged from LocationListener. A result for request code 32001 becomes a call to
 * onPermissionGranted, onPermissionRationale or onPermissionDenied. startLocationUpdates must run
 * after onAttach, since it uses the manager set there, and registers this fragment as the listener
 * on one enabled provider.
 */
package app.store.listing;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import base.BaseFragment;
import location.LocationState;

import java.util.List;
import java.util.Locale;

public abstract class LocationFragment extends BaseFragment implements LocationListener {
    /**
     * Coarse and fine location; hasLocationPermission accepts either one.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public LocationManager locationManager;
    public LocationState locationState;

    public abstract void onPermissionGranted();
    public abstract void onPermissionRationale();
    public abstract void onPermissionDenied();
    public abstract void onLocationEnabled(boolean enabled);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        LocationState locationState = new LocationState();
        // Status starts at -1, and owner points back at this fragment.
        locationState.status = -1;
        locationState.owner = this;
        this.locationState = locationState;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 32001) {
            // Only the first result is checked; an empty array, as when the request is
            // interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted();
            } else {
                // Assumes the fragment's context is an Activity; any other context fails the cast.
                Activity activity = (Activity) requireContext();
                boolean showRationale = false;
                // Below API 33 no rationale is reported for the notification permission.
                if (Build.VERSION.SDK_INT >= 33
                        || !TextUtils.equals(
                                Manifest.permission.POST_NOTIFICATIONS,
                                Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    if (Build.VERSION.SDK_INT >= 32) {
                        showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                Manifest.permission.ACCESS_COARSE_LOCATION);
                    } else if (Build.VERSION.SDK_INT == 31) {
                        showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                Manifest.permission.ACCESS_COARSE_LOCATION);
                    } else {
                        showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                }
                // When the system would show a rationale the subclass explains the need;
                // otherwise, including after a denial with do not ask again, it is told the
                // permission was denied.
                if (showRationale) {
                    onPermissionRationale();
                } else {
                    this.onPermissionDenied();
                }
            }
        }
    }


    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public final void startLocationUpdates() {
        // Without either permission nothing is registered.
        if (!hasLocationPermission()) {
            return;
        }

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.NO_REQUIREMENT);
        // true limits the list to enabled providers, and no accuracy requirement keeps every one
        // of them.
        List<String> providerList = locationManager.getProviders(criteria, true);

        // Names are lowercased in place so the contains checks match the lowercase provider
        // constants.
        for (int i = 0; i < providerList.size(); i++) {
            providerList.set(i, providerList.get(i).toLowerCase(Locale.ROOT));
        }

        // Prefer the fused provider, then GPS, then network.
        String provider;
        // Example: with network and gps enabled, gps wins; with none of the three, nothing is
        // registered.
        if (providerList.contains(LocationManager.FUSED_PROVIDER)) {
            provider = LocationManager.FUSED_PROVIDER;
        } else if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            provider = null;
        }

        if (provider != null) {
            // Asks for updates at most every 1000 ms and with no minimum distance, delivered to
            // this fragment as the listener.
            locationManager.requestLocationUpdates(provider, 1000, 0.0f, this);
        }
    }

    /**
     * Empty and final, so status and provider changes are ignored and subclasses cannot react to
     * them.
     */
    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public final void onProviderEnabled(String provider) {

    }

    @Override
    public final void onProviderDisabled(String provider) {

    }
}
