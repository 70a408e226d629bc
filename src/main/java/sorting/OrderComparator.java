package sorting;

import java.util.Comparator;

import store.StoreListItem;

/**
 * The store list's order, kind 1: nearest store first; stores without a distance (getDistanceKm()
 * below 0) after them, by name.
 */
public final class OrderComparator implements Comparator<Object> {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        StoreListItem a = (StoreListItem) first;
        StoreListItem b = (StoreListItem) second;
        double da = a.getDistanceKm();
        double db = b.getDistanceKm();
        boolean known = da >= 0;
        if (known != (db >= 0)) {
            return known ? -1 : 1;
        }
        if (known && da != db) {
            return Double.compare(da, db);
        }
        String na = a.name == null ? "" : a.name;
        String nb = b.name == null ? "" : b.name;
        return na.compareToIgnoreCase(nb);
    }
}
