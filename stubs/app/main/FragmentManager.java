// Stands in for the host-callback members of androidx.fragment's FragmentManager (Fragment 1.5+,
// where it listens to its host's configuration, memory and window-mode callbacks; fragment 1.2.5
// keeps these dispatch methods package-private): it wraps a real FragmentManager and hands each
// event to the public callbacks of the fragments it holds, and with recursive set to their child
// fragments too.
package app.main;

import androidx.fragment.app.Fragment;

public class FragmentManager {
    public final androidx.fragment.app.FragmentManager manager;
    /** The fragment whose child manager this is, or null for an activity's manager. */
    public final Fragment parent;

    public FragmentManager(androidx.fragment.app.FragmentManager manager, Fragment parent) {
        this.manager = manager;
        this.parent = parent;
    }

    /** True for an activity's manager, else while the parent and each of its ancestors are added. */
    public boolean isParentAdded() {
        for (Fragment fragment = parent; fragment != null; fragment = fragment.getParentFragment()) {
            if (!fragment.isAdded()) {
                return false;
            }
        }
        return true;
    }

    public void dispatchConfigurationChanged(boolean recursive) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null) {
                fragment.onConfigurationChanged(fragment.getResources().getConfiguration());
                if (recursive) {
                    childOf(fragment).dispatchConfigurationChanged(true);
                }
            }
        }
    }

    public void dispatchLowMemory(boolean recursive) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null) {
                fragment.onLowMemory();
                if (recursive) {
                    childOf(fragment).dispatchLowMemory(true);
                }
            }
        }
    }

    public void dispatchPictureInPictureModeChanged(boolean isInPictureInPictureMode, boolean recursive) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null) {
                fragment.onPictureInPictureModeChanged(isInPictureInPictureMode);
                if (recursive) {
                    childOf(fragment).dispatchPictureInPictureModeChanged(isInPictureInPictureMode, true);
                }
            }
        }
    }

    public void dispatchMultiWindowModeChanged(boolean isInMultiWindowMode, boolean recursive) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null) {
                fragment.onMultiWindowModeChanged(isInMultiWindowMode);
                if (recursive) {
                    childOf(fragment).dispatchMultiWindowModeChanged(isInMultiWindowMode, true);
                }
            }
        }
    }

    private static FragmentManager childOf(Fragment fragment) {
        return new FragmentManager(fragment.getChildFragmentManager(), fragment);
    }
}
