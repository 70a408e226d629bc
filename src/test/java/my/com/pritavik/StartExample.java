/*
 * Runs the app's start path and prints what it sees instead of asserting. It prints the backend
 * URL from a system property and launches SplashActivity. If the splash queued another activity,
 * it launches HomeActivity with that intent. It then prints Home's visible texts, the contents of
 * the drawer once opened, and the titles of the bottom navigation tabs.
 */
package my.com.pritavik;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import my.com.pritavik.activity.HomeActivity;
import my.com.pritavik.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start example (README: Start). Starts the backend stand-in, creates the application, launches
 * the launcher activity, follows it to Home and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        System.out.println("backend stand-in: " + System.getProperty("pritavik.backend.url"));
        ActivityController<SplashActivity> splash = Screens.launch(SplashActivity.class, null);
        // The Intent the splash queued next, if any; null means it started nothing, so the example
        // prints the splash's own texts and stops there.
        Intent next = Screens.nextStarted();
        System.out.println("splash started: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        if (next == null) {
            System.out.println("splash shows: " + Screens.visibleTexts(splash.get().getWindow().getDecorView()));
            return;
        }
        // Home is launched with the exact Intent the splash produced, not a freshly built one.
        ActivityController<HomeActivity> home = Screens.launch(HomeActivity.class, next);
        System.out.println("home shows: " + Screens.settle(home.get().getWindow().getDecorView()));
        ((DrawerLayout) home.get().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer is opened with animation off so its contents are in place at once; the parent
        // of the nav_profile view is what gets printed as the drawer.
        System.out.println("drawer: " + Screens.settle((View) home.get().findViewById(R.id.nav_profile).getParent()));
        Menu tabs = ((BottomNavigationView) home.get().findViewById(R.id.bottom_navigation)).getMenu();
        StringBuilder names = new StringBuilder();
        // Joins the tab titles with ", " and nothing before the first, so tabs titled A, B and C
        // print as "A, B, C".
        for (int i = 0; i < tabs.size(); i++) {
            names.append(i == 0 ? "" : ", ").append(tabs.getItem(i).getTitle());
        }
        System.out.println("bottom navigation: " + names);
    }
}
