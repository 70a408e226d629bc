/*
 * Bridges WebView chrome events to the hosting BrowserActivity. A geolocation prompt is granted at
 * once if fine-location permission is already held. Otherwise the origin and callback are stored
 * on the activity and the runtime permission is requested. Load progress drives the activity's
 * progress bar.
 */
package app.browser;

import android.Manifest;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obtevia.loyalty2.browser.BrowserActivity;

import androidx.core.content.PermissionChecker;
import androidx.core.app.ActivityCompat;
import pairs.ObjectPair;

public final class BrowserChromeClient extends WebChromeClient {

    public final BrowserActivity activity;

    public BrowserChromeClient(final BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // PermissionChecker returns 0 (PERMISSION_GRANTED) when the app holds the permission.
        final boolean isGranted = PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == 0;
        if (isGranted) {
            // The third argument, false, means the grant is not retained, so the next prompt
            // checks permission again.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);

            // Save the current geolocation request
            final ObjectPair dto = new ObjectPair();
            dto.first = origin;
            dto.second = callback;
            // Only one request is kept, so a second prompt that arrives before the permission
            // result replaces the first origin and callback.
            activity.pendingGeolocation = dto;

            // Request the location permission
            if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
                // The activity receives the permission result tagged with request code 1.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
    }

    @Override
    public final void onProgressChanged(final WebView webView, final int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // At 100 the bar is hidden whatever config.enabled says. Intermediate values update and
        // show the bar only when config.enabled is set.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            if (activity.config.enabled) {
                activity.progressBar.setProgress(newProgress);
                activity.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
