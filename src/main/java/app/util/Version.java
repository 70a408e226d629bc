/*
 * Represents the fixed version 1.8.22 as one packed int; comparison, equality and hashing all use
 * that int.
 */
package app.util;

import kotlin.ranges.IntRange;

public final class Version implements Comparable {
    public static final Version CURRENT = new Version();
    public final int packed;

    public Version() {
        super();
        // Each component is checked against 0..255 because it occupies one byte: 67606 = 1*65536 +
        // 8*256 + 22.
        if (!new IntRange(0, 255).contains(1) || !new IntRange(0, 255).contains(8)
                || !new IntRange(0, 255).contains(22)) {
            throw new IllegalArgumentException("Version components are out of range: 1.8.22");
        }
        this.packed = 67606;
    }

    public final int compareTo(final Object other) {
        Version version = (Version) other;
        // Every instance is built with packed 67606, so the result is 0 for any two Versions. A
        // non-Version argument fails the cast with ClassCastException.
        return this.packed - version.packed;
    }

    public final boolean equals(final Object other) {
        boolean result;
        if (this != other) {
            check:
            {
                Version version;
                if (other instanceof Version) {
                    version = (Version) other;
                } else {
                    version = null;
                }

                if (version != null && this.packed == version.packed) {
                    result = true;
                    break check;
                }

                result = false;
            }
        } else {
            result = true;
        }

        return result;
    }

    public final int hashCode() {
        return this.packed;
    }

    public final String toString() {
        return "1.8.22";
    }
}
