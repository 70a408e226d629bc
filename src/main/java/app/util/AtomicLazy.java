/*
 * Lazily computes a value without locks: the first caller to publish through compare-and-set wins,
 * and reads after that return the stored value.
 */
package app.util;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicLazy implements Lazy, Serializable {
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(AtomicLazy.class, Object.class, "o");
    public volatile Function0 initializer;
    // the updater looks this field up by its name "o"
    public volatile Object o = UNINITIALIZED_VALUE.INSTANCE;

    @Override
    public final Object getValue() {
        Object v = this.o;
        final UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (v != uninitialized) {
            return v;
        }
        final Function0 f = this.initializer;
        if (f != null) {
            // Several threads may reach here at once and each run the initializer; only one result
            // is stored and the others are dropped.
            Object newValue = f.invoke();
            AtomicReferenceFieldUpdater valueUpdater = AtomicLazy.updater;
            do {
                // On success the initializer is cleared so its captured references can be
                // released. If the CAS fails while o is still uninitialized it is retried;
                // otherwise the loop ends and the value another thread stored is returned.
                if (valueUpdater.compareAndSet(this, uninitialized, newValue)) {
                    this.initializer = null;
                    return newValue;
                }
            } while (valueUpdater.get(this) == uninitialized);
        }

        return this.o;
    }

    @Override
    public final String toString() {
        String text;
        if (this.o != UNINITIALIZED_VALUE.INSTANCE) {
            text = String.valueOf(this.getValue());
        } else {
            text = "Lazy value not initialized yet.";
        }

        return text;
    }

    @Override
    public final boolean isInitialized() {
        return this.o != UNINITIALIZED_VALUE.INSTANCE;
    }
}
