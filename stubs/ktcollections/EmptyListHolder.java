// Stands in for Kotlin's EmptyList under a renamed name: instance is EmptyList.INSTANCE.
package ktcollections;

import kotlin.collections.EmptyList;

public final class EmptyListHolder {
    public static final EmptyList instance = EmptyList.INSTANCE;

    private EmptyListHolder() {
    }
}
