/*
 * When the fragment's view is attached to a window, moves its FragmentState to the expected state
 * and then forces pending effects on the view's parent container to complete. Detaching does
 * nothing.
 */
package app.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentAttachListener implements View.OnAttachStateChangeListener {
    public final FragmentHolder host;
    public final FragmentState fragmentState;

    public FragmentAttachListener(FragmentHolder host, FragmentState fragmentState) {
        this.host = host;
        this.fragmentState = fragmentState;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // The fragment must have a view whose parent is a ViewGroup, or the container lookup
        // throws.
        FragmentState fragmentState = this.fragmentState;
        Fragment fragment = fragmentState.fragment;
        fragmentState.moveToExpectedState();
        // Finish any pending effects on the fragment's container
        EffectsController.getOrCreate((ViewGroup) fragment.getView().getParent(),
                host.fragmentManager).forceCompleteAll();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {

    }
}
