// Stands in for androidx.appcompat.app.ActionBarDrawerToggle built on a Toolbar (its private
// members, which the inlined code reads and writes directly): the toolbar's navigation icon shows
// either the drawer arrow (indicatorEnabled) or homeAsUpIndicator; a tap toggles the drawer while
// the indicator is enabled, else goes to navigationClickListener; the arrow follows the drawer.
package widgets;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Keeps a toolbar's navigation icon and content description in step with the start drawer, and a
 * tap on the icon toggles the drawer while the indicator is enabled. Unlike ActionBarDrawerToggle,
 * this stub has no open and close description arguments.
 */
public class DrawerToggle implements DrawerLayout.DrawerListener {
    public final ToolbarDelegate delegate;
    public final DrawerLayout drawerLayout;
    public final DrawerArrowDrawable arrowDrawable;
    public boolean indicatorEnabled = true;
    public Drawable homeAsUpIndicator;
    public final int openDrawerContentDescRes;
    public final int closeDrawerContentDescRes;
    public View.OnClickListener navigationClickListener;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.delegate = new ToolbarDelegate(toolbar);
        this.drawerLayout = drawerLayout;
        // Both description resources are fixed at 0, unlike ActionBarDrawerToggle, which takes
        // them from its constructor, so opening or closing the drawer here sets the navigation
        // content description to null.
        this.openDrawerContentDescRes = 0;
        this.closeDrawerContentDescRes = 0;
        this.arrowDrawable = new DrawerArrowDrawable(toolbar.getContext());
        this.homeAsUpIndicator = delegate.getThemeUpIndicator();
        toolbar.setNavigationOnClickListener(view -> {
            if (indicatorEnabled) {
                toggle();
            } else if (navigationClickListener != null) {
                navigationClickListener.onClick(view);
            }
        });
    }

    public void toggle() {
        if (drawerLayout.isDrawerVisible(GravityCompat.START) && drawerLayout.getDrawerLockMode(GravityCompat.START) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (drawerLayout.getDrawerLockMode(GravityCompat.START) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void setActionBarUpIndicator(Drawable drawable, int contentDescRes) {
        delegate.setActionBarUpIndicator(drawable, contentDescRes);
    }

    /** 0 shows the hamburger, 1 the arrow; the arrow points back while the drawer is open. */
    public void setPosition(float position) {
        if (position == 1.0f) {
            arrowDrawable.setVerticalMirror(true);
        } else if (position == 0.0f) {
            arrowDrawable.setVerticalMirror(false);
        }
        arrowDrawable.setProgress(position);
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        setPosition(Math.min(1.0f, Math.max(0.0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        setPosition(1.0f);
        if (indicatorEnabled) {
            delegate.setActionBarDescription(closeDrawerContentDescRes);
        }
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        setPosition(0.0f);
        if (indicatorEnabled) {
            delegate.setActionBarDescription(openDrawerContentDescRes);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /** The Toolbar side of the toggle (ActionBarDrawerToggle.ToolbarCompatDelegate). */
    public static final class ToolbarDelegate {
        public final Toolbar toolbar;
        public final Drawable defaultUpIndicator;

        public ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
            this.defaultUpIndicator = toolbar.getNavigationIcon();
        }

        public Drawable getThemeUpIndicator() {
            return defaultUpIndicator;
        }

        public void setActionBarUpIndicator(Drawable drawable, int contentDescRes) {
            toolbar.setNavigationIcon(drawable);
            setActionBarDescription(contentDescRes);
        }

        public void setActionBarDescription(int contentDescRes) {
            if (contentDescRes == 0) {
                toolbar.setNavigationContentDescription(null);
            } else {
                toolbar.setNavigationContentDescription(contentDescRes);
            }
        }
    }
}
