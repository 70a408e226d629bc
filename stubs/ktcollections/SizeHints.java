// Stands in for Kotlin's collectionSizeOrDefault under a renamed name, with the default of 10
// that Kotlin's map() passes: the size of a collection, or 10 for another Iterable.
package ktcollections;

import kotlin.collections.CollectionsKt;

public final class SizeHints {
    private SizeHints() {
    }

    public static int sizeOrDefault(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
