// Stands in for androidx.fragment's FragmentStateManager (Fragment 1.3+; not in fragment 1.2.5):
// the fragment it drives, and the move to the state its manager expects. In fragment 1.2.5 the
// manager moves its fragments when it runs its pending transactions, so that is what the move does.
package app.main;

import androidx.fragment.app.Fragment;

public class FragmentState {
    public final Fragment fragment;

    public FragmentState(Fragment fragment) {
        this.fragment = fragment;
    }

    public void moveToExpectedState() {
        fragment.getParentFragmentManager().executePendingTransactions();
    }
}
