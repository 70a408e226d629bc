// Stands in for the item-selected listener that navigation-ui's
// NavigationUI.setupWithNavController(BottomNavigationView, NavController) installs (kind 22):
// selecting a bottom-navigation item navigates to the destination of the same id.
package selection;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavItemSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final NavController navController;

    public NavItemSelectedListener(int kind, NavController navController) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return NavigationUI.onNavDestinationSelected(item, navController);
    }
}
