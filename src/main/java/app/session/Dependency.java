/*
 * Pairs a Mutex with a Subscriber that starts null and may be assigned later, and compares and
 * hashes instances by both fields.
 */
package app.session;

import sync.DefaultMutex;
import sync.Mutex;

import core.Subscriber;

import kotlin.jvm.internal.Intrinsics;

public final class Dependency {
    public final Mutex mutex;
    /**
     * Mutable and part of equals and hashCode, so changing it while the object is a map key or set
     * element changes its hash.
     */
    public Subscriber subscriber;

    public Dependency(DefaultMutex mutex) {
        this.mutex = mutex;
        subscriber = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Dependency)) {
            return false;
        }
        Dependency other = (Dependency) o;
        Mutex otherMutex = other.mutex;
        if (!Intrinsics.areEqual(mutex, otherMutex)) {
            return false;
        }
        if (!Intrinsics.areEqual(subscriber, other.subscriber)) {
            return false;
        }
        return true;
    }

    /**
     * Combines mutex hash × 31 with the subscriber hash, using 0 for a null subscriber; a null
     * mutex throws NullPointerException here, although equals treats two null mutexes as equal.
     */
    @Override
    public final int hashCode() {
        int result = mutex.hashCode() * 31;
        Subscriber subscriber = this.subscriber;
        return result + (subscriber == null ? 0 : subscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + mutex + ", subscriber=" + subscriber + ")";
    }
}
