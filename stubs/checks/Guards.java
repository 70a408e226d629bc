// Stands in for Play-services basement's Preconditions.checkNotNull under its obfuscated name.
package checks;

import common.Preconditions;

public final class Guards {
    private Guards() {
    }

    public static <T> T notNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
