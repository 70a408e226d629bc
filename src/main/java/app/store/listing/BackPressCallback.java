package app.store.listing;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import w0.u_2;
import w0.y_2;

/**
 * The type selects the handler, and the target must match: 0 is ContainerFragment, 1 is I_2, and
 * anything else is y_2.
 */
public final class BackPressCallback {
    public x7.a_2 onEnabledChanged;
    public int type;
    public Object target;
    public boolean enabled;
    public final CopyOnWriteArrayList cancellables;

    public BackPressCallback(int type, Object target) {
        this(false);
        this.type = type;
        this.target = target;
    }

    public final void handleOnBackPressed() {
        switch (type) {
            case 0:
                {
                    ContainerFragment fragment = (ContainerFragment) this.target;
                    if (fragment.childFragment.n >= 7) {
                        FragmentManager fragmentManager = fragment.getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(fragment.childFragment);
                        transaction.commit();
                        fragment.onChildFragmentRemoved();
                    } else {
                        // Disabled before forwarding to the activity, so the activity's back
                        // handling does not reach this callback again.
                        setEnabled(false);
                        fragment.requireActivity().onBackPressed();
                    }
                    return;
                }
            case 1:
                {
                    FragmentManager fragmentManager = (FragmentManager) this.target;
                    fragmentManager.y(true);
                    if (fragmentManager.h.enabled) {
                        fragmentManager.Q();
                    } else {
                        fragmentManager.g.b();
                    }
                    return;
                }
            default:
                {
                    y_2 controller = (y_2) this.target;
                    // An empty back stack makes back a no-op here.
                    if (!controller.g.isEmpty()) {
                        u_2 destination = controller.g();
                        y7.g_2.c(destination);
                        if (controller.m(destination.u, true, false)) {
                            controller.c();
                        }
                    }
                    return;
                }
        }
    }

    /**
     * The listener is notified on every call, even when the value is unchanged.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        x7.a_2 callback = onEnabledChanged;
        if (callback != null) {
            callback.a();
        }
    }

    public BackPressCallback(boolean enabled) {
        this.enabled = enabled;
        // A copy-on-write list, so it can be iterated while entries are added or removed.
        cancellables = new CopyOnWriteArrayList<>();
    }

    /**
     * Starts enabled. The (int, Object) constructor starts disabled.
     */
    public BackPressCallback(ContainerFragment fragment) {
        this(true);
        type = 0;
        target = fragment;
    }
}
