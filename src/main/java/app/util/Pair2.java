/*
 * Immutable pair of two nullable values with value equality: two pairs are equal when both
 * components are equal, with null matching null.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Pair2 implements Serializable {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Pair2)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.first, ((Pair2) other).first)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.second, ((Pair2) other).second);
            }
        }
    }


    /**
     * Combines as 31*hash(first)+hash(second), with null counting as 0. For components hashing to
     * 1 and 2 the result is 33, and a pair of nulls hashes to 0. Order matters, so swapping the
     * components usually changes the hash.
     */
    @Override
    public final int hashCode() {
        int hash;
        Object first = this.first;
        if (first != null) {
            hash = first.hashCode();
        } else {
            hash = 0;
        }

        final int result = hash * 31;

        Object second = this.second;
        if (second != null) {
            hash = second.hashCode();
        } else {
            hash = 0;
        }

        return result + hash;
    }


    /**
     * Prints as "(first, second)", with null components appearing as "null".
     */
    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append('(');
        builder.append(this.first);
        builder.append(", ");
        builder.append(this.second);
        builder.append(')');
        return builder.toString();
    }
}
