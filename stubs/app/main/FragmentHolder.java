// Stands in for androidx.fragment's FragmentLayoutInflaterFactory (Fragment 1.3+; not in fragment
// 1.2.5): the factory that inflates <fragment> tags for one FragmentManager.
package app.main;

public class FragmentHolder {
    public final FragmentManager fragmentManager;

    public FragmentHolder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
