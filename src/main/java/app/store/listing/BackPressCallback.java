/*
 * Routes a back press to one of three handlers, chosen by the integer type; the untyped target is
 * cast to the matching class only when handleOnBackPressed runs. setEnabled stores the flag and
 * then calls the optional onEnabledChanged hook, so whoever installed the hook learns of every
 * change. The boolean constructor is the only one that builds the cancellables list, and the other
 * two chain to it before setting type and target.
 */
package app.store.listing;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

/**
 * The type selects the handler, and the target must match: 0 is StoreLocatorFragment, 1 is
 * FragmentManager, and anything else is NavController. BackPressRelay registers it.
 */
public final class BackPressCallback {
    /**
     * Called after every setEnabled; when null, the flag changes silently.
     */
    public Function0 onEnabledChanged;
    public int type;
    public Object target;
    public boolean enabled;
    public final CopyOnWriteArrayList cancellables;

    /**
     * Chains to this(false), so a callback built this way starts disabled, unlike the fragment
     * constructor.
     */
    public BackPressCallback(int type, Object target) {
        this(false);
        this.type = type;
        this.target = target;
    }

    public final void handleOnBackPressed() {
        switch (type) {
            case 0:
                {
                    StoreLocatorFragment fragment = (StoreLocatorFragment) this.target;
                    // While the sheet fragment is resumed, the press is consumed by removing it in
                    // a child transaction and resetting the sheets.
                    if (fragment.sheetFragment.isResumed()) {
                        FragmentManager fragmentManager = fragment.getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(fragment.sheetFragment);
                        transaction.commit();
                        fragment.resetSheets();
                    } else {
                        // The flag is cleared, and onEnabledChanged is called, before the activity
                        // handles the press.
                        setEnabled(false);
                        fragment.requireActivity().onBackPressed();
                    }
                    return;
                }
            case 1:
                {
                    FragmentManager fragmentManager = (FragmentManager) this.target;
                    // Pops at once; the boolean result is ignored, so an empty back stack does
                    // nothing.
                    fragmentManager.popBackStackImmediate();
                    return;
                }
            default:
                {
                    NavController controller = (NavController) this.target;
                    // Pops the current destination itself (inclusive); with no current destination
                    // the press does nothing.
                    if (controller.getCurrentDestination() != null) {
                        NavDestination destination = controller.getCurrentDestination();
                        controller.popBackStack(destination.getId(), true);
                    }
                    return;
                }
        }
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        Function0 callback = onEnabledChanged;
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Every other constructor chains here, so cancellables is never null after construction.
     */
    public BackPressCallback(boolean enabled) {
        this.enabled = enabled;
        cancellables = new CopyOnWriteArrayList<>();
    }

    /**
     * Starts enabled and bound to the fragment handler (type 0).
     */
    public BackPressCallback(StoreLocatorFragment fragment) {
        this(true);
        type = 0;
        target = fragment;
    }
}
