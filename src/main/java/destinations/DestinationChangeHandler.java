package destinations;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import my.com.pritavik.activity.HomeActivity;

/**
 * Shows the label of the Home tab that the bottom navigation moved to as the title (the toolbar is
 * the action bar).
 */
public final class DestinationChangeHandler implements NavController.OnDestinationChangedListener {
    public final HomeActivity activity;

    public DestinationChangeHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        if (activity.toolbar != null) {
            activity.setTitle(destination.getLabel());
        }
    }
}
