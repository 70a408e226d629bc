package app.tracking;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Receives screen-tracking calls: a screen shown by an Activity context or a Fragment, with or
 * without a screen name.
 */
public interface Listener {
    void trackContext(Context context);

    void trackFragment(Fragment fragment);

    void trackFragmentScreen(Fragment fragment, String screenName);

    void trackContextScreen(Context context, String screenName);
}
