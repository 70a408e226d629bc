// Stands in for Navigation's NavControllerViewModel as of Navigation 2.4 (in 2.3.5 it is
// package-private): the ViewModelStore of each back stack entry, kept by entry id.
package navigation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import java.util.HashMap;
import java.util.Map;

public class NavViewModel extends ViewModel {
    private final Map<String, ViewModelStore> viewModelStores = new HashMap<>();

    /** The store of the entry with this id, created on first use. */
    public ViewModelStore getViewModelStore(String backStackEntryId) {
        ViewModelStore store = viewModelStores.get(backStackEntryId);
        if (store == null) {
            store = new ViewModelStore();
            viewModelStores.put(backStackEntryId, store);
        }
        return store;
    }

    /** Clears and forgets the store of the entry with this id. */
    public void clear(String backStackEntryId) {
        ViewModelStore store = viewModelStores.remove(backStackEntryId);
        if (store != null) {
            store.clear();
        }
    }

    @Override
    protected void onCleared() {
        for (ViewModelStore store : viewModelStores.values()) {
            store.clear();
        }
        viewModelStores.clear();
    }
}
