// Stands in for an androidx.fragment internal that owns a fragment host (Fragment 1.5+; not in
// fragment 1.2.5): host is asked to refresh what it shows, such as its options menu.
package app.main;

public class FragmentHostOwner {
    public interface Host {
        void refresh();
    }

    public final Host host;

    public FragmentHostOwner(Host host) {
        this.host = host;
    }
}
