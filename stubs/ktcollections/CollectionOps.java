// Stands in for Kotlin's CollectionsKt under a renamed name: withoutNulls is filterNotNull.
package ktcollections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionOps {
    private CollectionOps() {
    }

    public static List withoutNulls(Iterable items) {
        return CollectionsKt.filterNotNull(items);
    }
}
