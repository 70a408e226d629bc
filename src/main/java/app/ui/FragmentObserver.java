/*
 * One LiveData observer whose mode picks what it casts: mode 0 expects a RewardsFragment and a
 * Boolean, any other mode a DialogFragment and a LifecycleOwner.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import androidx.fragment.app.DialogFragment;

import my.com.pritavik.fragment.RewardsFragment;

public final class FragmentObserver implements Observer {
	public final int mode;
	public final Fragment fragment;

	public FragmentObserver(int i, Fragment fragment) {
		this.mode = i;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object obj) {
		switch (this.mode) {
			case 0:
				Boolean bool = (Boolean) obj;
				RewardsFragment rewardsFragment = (RewardsFragment) this.fragment;
				// Only an explicit true moves the pager, jumping to page index 1 without smooth
				// scrolling; null or false does nothing.
				if (rewardsFragment.pager != null && bool != null && bool) {
					rewardsFragment.pager.setCurrentItem(1, false);
					return;
				}
				return;
			default:
				LifecycleOwner owner = obj == null ? null : (LifecycleOwner) obj;
				if (owner != null) {
					DialogFragment dialogFragment = (DialogFragment) this.fragment;
					if (dialogFragment.getShowsDialog()) {
						View view = dialogFragment.requireView();
						// A view with no parent is placed into the dialog; a view already inside a
						// container raises IllegalStateException. Log level 3 is Log.DEBUG.
						if (view.getParent() == null) {
							if (dialogFragment.getDialog() != null) {
								if (Log.isLoggable("FragmentManager", 3)) {
									Log.d("FragmentManager", "DialogFragment " + this + " setting the content " +
											"view on " + dialogFragment.getDialog());
								}
								dialogFragment.getDialog().setContentView(view);
								return;
							}
							return;
						}
						throw new IllegalStateException(
								"DialogFragment can not be attached to a container view");
					}
					return;
				}
				return;
		}
	}
}
