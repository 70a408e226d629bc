// Stands in for Navigation's NavBackStackEntry as created by Navigation 2.4's
// NavBackStackEntry.create(...) (in 2.3.5 its constructors are package-private): one destination on
// the back stack with its arguments, host lifecycle state, id and saved state.
package navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavDestination;

public final class BackStackEntry {
    public final Context context;
    public final NavDestination destination;
    public final Bundle arguments;
    public final Lifecycle.State hostLifecycleState;
    public final NavViewModel viewModel;
    public final String id;
    public final Bundle savedState;

    public BackStackEntry(Context context, NavDestination destination, Bundle arguments,
            Lifecycle.State hostLifecycleState, NavViewModel viewModel, String id, Bundle savedState) {
        this.context = context;
        this.destination = destination;
        this.arguments = arguments;
        this.hostLifecycleState = hostLifecycleState;
        this.viewModel = viewModel;
        this.id = id;
        this.savedState = savedState;
    }

    /** This entry's own ViewModelStore, kept by the NavViewModel under the entry's id. */
    public ViewModelStore getViewModelStore() {
        if (viewModel == null) {
            throw new IllegalStateException("You must call setViewModelStore() on your NavHostController before accessing the ViewModelStore of a navigation graph.");
        }
        return viewModel.getViewModelStore(id);
    }
}
