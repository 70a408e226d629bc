/*
 * Hosts the main screen: a toolbar with a navigation drawer, a bottom navigation bar driven by a
 * NavController, and drawer entries that open web pages, the profile, the store list or a logout
 * confirmation. onCreate looks up all views and attaches the listeners. It then registers a
 * notification-permission launcher with the activity's result registry and, on Android 13 and
 * later, may prompt for that permission at most once per configured interval. The logout entry's
 * visibility follows whether sessionStore holds a current session: onStart refreshes it, and
 * performLogout clears the stored session and hides the entry.
 */
package my.com.pritavik.activity;

import app.dispatch.ScreenPresenter;

import base.BaseActivity;

import menuactions.MenuItemClickHandler;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;

import host.ResultRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obtevia.loyalty2.common.session.SessionManager2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import widgets.DrawerToggle;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import app.loyalty.auth.ViewCompatUtils;

import listeners.ProfileListener;

import androidx.navigation.NavController;


import config.RemoteConfig;
import androidx.core.content.PermissionChecker;
import app.ui.validation.DialogClickHandler;
import app.ui.validation.NotificationPromptConfig;
import app.store.listing.ClickDispatcher;
import selection.NavItemSelectedListener;
import navui.BottomNavDestinationListener;
import destinations.DestinationChangeHandler;
import contracts.PermissionContract;
import resultcallbacks.PermissionResultCallback;
import registry.LifecycleContainer;
import registry.RegistryLifecycleObserver;
import home.AppViewModel;
import menus.MenuListener;

import com.obtevia.loyalty2.store.presentation.activity.StoreActivity;

import my.com.pritavik.R;

/**
 * The activity is itself the click listener for the drawer entries, and onClick tells them apart
 * by view id.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, ProfileListener, MenuListener {
    public static final int DEFAULT_VALUE;
    public BottomNavigationView bottomNavigation;
    public Toolbar toolbar;

    public DrawerLayout drawerLayout;
    public ImageView profileImage;
    public TextView userNameView;
    public NavController navController;
    public TextView logoutButton;
    public ProgressDialog progressDialog;
    public AppViewModel appViewModel;
    /**
     * Holds the ScreenPresenter built in onCreate from the shared API client and this activity.
     */
    public ScreenPresenter sessionManager;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        this.sessionManager = new ScreenPresenter(ViewCompatUtils.getSharedApiClient(), this);
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // Looks AppViewModel up under the same default key that ViewModelProvider.get(Class)
        // builds, so any lookup by class gets the same instance from this activity's store; local
        // and anonymous classes have no canonical name and are rejected first.
        ViewModelProvider modelProvider = new ViewModelProvider(viewModelStore, factory);
        Class<AppViewModel> modelClass = AppViewModel.class;
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.appViewModel = modelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
        this.profileImage = findViewById(R.id.profile_image);
        this.userNameView = findViewById(R.id.user_name);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        Toolbar toolbar2 = this.toolbar;
        // findViewById returns null when the layout has no such view, so each wiring step below is
        // guarded.
        if (toolbar2 != null) {
            toolbar2.setOnMenuItemClickListener(new MenuItemClickHandler(5, this));
        }
        this.drawerLayout = findViewById(R.id.drawer_layout);
        DrawerLayout drawerLayout2 = this.drawerLayout;
        // The drawer toggle is only built when both the drawer and the toolbar exist.
        if (!(drawerLayout2 == null || this.toolbar == null)) {
            DrawerToggle drawerToggle = new DrawerToggle(this, drawerLayout2, this.toolbar);
            // If indicatorEnabled is set, the current home-as-up icon is applied and the flag is
            // cleared before that icon is swapped below.
            if (drawerToggle.indicatorEnabled) {
                drawerToggle.setActionBarUpIndicator(drawerToggle.homeAsUpIndicator, 0);
                drawerToggle.indicatorEnabled = false;
            }
            DrawerLayout drawerLayout3 = drawerToggle.drawerLayout;
            // The menu icon becomes the home-as-up indicator; the theme's up indicator is the
            // fallback when the resource lookup yields null.
            Drawable drawable = drawerLayout3.getResources().getDrawable(R.drawable.ic_menu_24dp);
            if (drawable == null) {
                drawerToggle.homeAsUpIndicator = drawerToggle.delegate.getThemeUpIndicator();
            } else {
                drawerToggle.homeAsUpIndicator = drawable;
            }
            // indicatorEnabled is false here in every case, because the block above clears it, so
            // the new icon is pushed to the action bar right away.
            if (!drawerToggle.indicatorEnabled) {
                drawerToggle.setActionBarUpIndicator(drawerToggle.homeAsUpIndicator, 0);
            }
            drawerToggle.navigationClickListener = new ClickDispatcher(4, this);
            // Added as a drawer listener so the icon follows drawer slides; the starting position
            // 1 or 0 matches whether the drawer is already open, for example after a restore.
            this.drawerLayout.addDrawerListener(drawerToggle);
            if (drawerLayout3.isDrawerOpen(8388611)) {
                drawerToggle.setPosition(1.0f);
            } else {
                drawerToggle.setPosition(0.0f);
            }
            if (drawerToggle.indicatorEnabled) {
                int contentDescription = drawerLayout3.isDrawerOpen(8388611) ? drawerToggle.closeDrawerContentDescRes : drawerToggle.openDrawerContentDescRes;
                drawerToggle.setActionBarUpIndicator(drawerToggle.arrowDrawable, contentDescription);
            }
        }
        NavHostFragment navHostFragment2 = (NavHostFragment) fragmentManager().findFragmentById(R.id.nav_host_fragment);
        // navController stays null when the nav host fragment is absent, and then the bottom bar
        // and destination wiring below is skipped.
        if (navHostFragment2 != null) {
            this.navController = navHostFragment2.getNavController();
        }
        this.bottomNavigation = findViewById(R.id.bottom_navigation);
        BottomNavigationView bottomNavigationView2 = this.bottomNavigation;
        if (bottomNavigationView2 != null) {
            NavController bottomNavController = this.navController;
            if (bottomNavController != null) {
                bottomNavigationView2.setOnNavigationItemSelectedListener(new NavItemSelectedListener(22, bottomNavController));
                // The destination listener gets only a weak reference to the bottom bar, so the
                // NavController's listener list does not hold the view strongly.
                WeakReference<BottomNavigationView> weakReference = new WeakReference<>(bottomNavigationView2);
                bottomNavController.addOnDestinationChangedListener(new BottomNavDestinationListener(weakReference, bottomNavController));
            }
        }
        int[] iArr = {2131362145};
        new HashSet<>().add(iArr[0]);
        NavController destinationNavController = this.navController;
        if (destinationNavController != null) {
            destinationNavController.addOnDestinationChangedListener(new DestinationChangeHandler(this));
        }
        // Each drawer entry routes to onClick; the logout view is also kept in a field so onStart
        // and performLogout can show or hide it.
        findViewById(R.id.nav_profile).setOnClickListener(this);
        findViewById(R.id.nav_stores).setOnClickListener(this);
        findViewById(R.id.nav_our_story).setOnClickListener(this);
        findViewById(R.id.nav_privacy).setOnClickListener(this);
        findViewById(R.id.nav_terms).setOnClickListener(this);
        findViewById(R.id.nav_logout).setOnClickListener(this);
        this.logoutButton = findViewById(R.id.nav_logout);
        this.progressDialog = new ProgressDialog(this);
        TextView textView = findViewById(R.id.version_number);
        if (textView != null) {
            // The version label is filled from the menu_version format string.
            textView.setText(String.format(getString(R.string.menu_version), "1.3.1"));
        }
        // Register the notification permission request before the activity is started
        PermissionContract permissionContract = new PermissionContract(1);
        PermissionResultCallback permissionCallback = new PermissionResultCallback(20);
        // getAndIncrement gives each registration a distinct key suffix, such as activity_rq#0 and
        // then activity_rq#1.
        String requestKey = "activity_rq#" + nextLocalRequestCode.getAndIncrement();
        ResultRegistry resultRegistry = activityResultRegistry;
        LifecycleRegistry ownerLifecycle = this.lifecycleRegistry;
        // Registration throws once the lifecycle has reached STARTED, so this block has to run
        // during creation.
        if (ownerLifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            throw new IllegalStateException("LifecycleOwner " + this
                    + " is attempting to register while current state is " + ownerLifecycle.getCurrentState()
                    + ". LifecycleOwners must call register before they are STARTED.");
        }
        // The key must be registered before any launch, because the launch below reads its request
        // code from keyToRequestCode and throws when none is found.
        resultRegistry.registerKey(requestKey);
        HashMap lifecycleContainers = resultRegistry.keyToLifecycleContainers;
        LifecycleContainer lifecycleContainer = (LifecycleContainer) lifecycleContainers.get(requestKey);
        // An existing container for this key is reused; otherwise a new one is tied to this
        // activity's lifecycle, and it is stored back under the key.
        if (lifecycleContainer == null) {
            lifecycleContainer = new LifecycleContainer(ownerLifecycle);
        }
        // The observer carries the registry, the key, the result callback and the contract; it is
        // added both to the lifecycle and to the container's observer list.
        RegistryLifecycleObserver observer = new RegistryLifecycleObserver(resultRegistry, requestKey, permissionCallback, permissionContract);
        lifecycleContainer.lifecycle.addObserver(observer);
        lifecycleContainer.observers.add(observer);
        lifecycleContainers.put(requestKey, lifecycleContainer);
        int intervalDays = NotificationPromptConfig.intervalDays;
        // Only on API 33 and later, and only while the notification permission is reported as
        // denied.
        if (Build.VERSION.SDK_INT >= 33 && PermissionChecker.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == -1) {
            long time = new Date().getTime();
            // Reads when the rationale was last shown; with no stored value the default 0 is the
            // epoch, which gives a very large day count, so the prompt goes ahead.
            long time2 = new Date(getSharedPreferences("com.obtevia.loyalty2.common.permission", 0).getLong("s.k.n.p.t", 0L)).getTime();
            // DAYS.convert truncates, so a 47-hour gap counts as 1 day. With intervalDays 7, a
            // rationale shown 3 days ago gives 3 and nothing happens, while 7 or more days, or a
            // negative count from a stored time in the future, lets the prompt run.
            long convert = TimeUnit.DAYS.convert(time - time2, TimeUnit.MILLISECONDS);
            // Ask again only once the prompt interval has passed since the last rationale
            if (convert < 0L || convert >= intervalDays) {
                // When a rationale is due, the current time is saved first so the interval
                // restarts, and then a dialog explains the request; its enable button goes to
                // DialogClickHandler and cancel only closes the dialog.
                if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    SharedPreferences.Editor edit = getSharedPreferences("com.obtevia.loyalty2.common.permission", 0).edit();
                    edit.putLong("s.k.n.p.t", Calendar.getInstance().getTimeInMillis());
                    edit.apply();
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                    String title = getString(R.string.notification_permission_title);
                    MaterialAlertDialogBuilder alertParams = dialogBuilder;
                    alertParams.setTitle(title);
                    alertParams.setMessage(getString(R.string.notification_permission_desc));
                    dialogBuilder.setPositiveButton(getString(R.string.common_enable), new DialogClickHandler(0, this));
                    dialogBuilder.setNegativeButton(getString(R.string.common_cancel), null);
                    dialogBuilder.show();
                } else {
                    // With no rationale due, the permission request is launched directly through
                    // the registry.
                    Integer requestCode = (Integer) resultRegistry.keyToRequestCode.get(requestKey);
                    if (requestCode == null) {
                        throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                                + permissionContract
                                + " and input android.permission.POST_NOTIFICATIONS. You must ensure the ActivityResultLauncher is registered before calling launch().");
                    }
                    // The key is marked as launched before onLaunch and unmarked again if onLaunch
                    // throws; the exception is then rethrown.
                    resultRegistry.launchedKeys.add(requestKey);
                    try {
                        resultRegistry.onLaunch(requestCode, permissionContract, "android.permission.POST_NOTIFICATIONS");
                    } catch (Exception e) {
                        resultRegistry.launchedKeys.remove(requestKey);
                        throw e;
                    }
                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated before the superclass result is returned, and that result decides
        // whether the menu is shown.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View view) {
        // The do/while(false) lets each branch break out; an id that matches no entry reaches the
        // last break and does nothing.
        final int id = view.getId(); do {
            if (id == R.id.nav_our_story) {
                RemoteConfig.navigator.openUrl(this, "https://www.restaurant.example/our-story/");
                break;
            } else if (id == R.id.nav_privacy) {
                RemoteConfig.navigator.openUrl(this, "https://www.restaurant.example/privacy-policy/");
                break;
            } else if (id == R.id.nav_profile) {
                // The profile opens only with a current session; without one the login screen is
                // opened instead and the method returns.
                if (sessionStore.currentSession != null) {
                    startActivity(new Intent(this, ProfileActivity.class));
                    break;
                }
                RemoteConfig.navigator.openLogin(this);
                return;
            } else if (id == R.id.nav_stores) {
                startActivity(new Intent(this, StoreActivity.class));
                break;
            } else if (id == R.id.nav_terms) {
                RemoteConfig.navigator.openUrl(this, "https://www.restaurant.example/terms-conditions/");
                break;
            } else if (id == R.id.nav_logout) {
                // Logout first asks for confirmation; the yes button is handled by
                // DialogClickHandler, and no only closes the dialog.
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                String string = getString(R.string.logout_message);
                dialogBuilder.setMessage(string);
                dialogBuilder.setPositiveButton(getString(R.string.common_yes), new DialogClickHandler(4, this));
                dialogBuilder.setNegativeButton(getString(R.string.common_no), null);
                dialogBuilder.show();
                break;
            }
                break;
        } while (false);
    }

    /**
     * Dismisses the progress dialog, clears the stored session by saving null while holding the
     * SessionManager2 instance's lock, hides the logout entry and shows a success toast.
     */
    public final void performLogout() {
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
        SessionManager2 sessionManager2 = SessionManager2.getInstance();
        synchronized (sessionManager2) {
            sessionManager2.saveSession(null);
        }
        TextView textView = this.logoutButton;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        Toast.makeText(this, R.string.messages_logout_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open drawer, and only a back press with the drawer already closed
        // reaches the default handling.
        DrawerLayout drawerLayout2 = this.drawerLayout;
        if (drawerLayout2 != null) {
            if (drawerLayout2.isDrawerOpen(8388611)) {
                this.drawerLayout.closeDrawers();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the login or profile screens updates the logout
        // entry: hidden without a current session, visible with one.
        if (sessionStore.currentSession == null) {
            TextView textView = this.logoutButton;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        } else {
            TextView textView2 = this.logoutButton;
            if (textView2 != null) {
                textView2.setVisibility(View.VISIBLE);
            }
        }
    }

}
