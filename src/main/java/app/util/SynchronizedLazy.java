/*
 * Lazily computes a value once under a lock, using a volatile fast path so that reads after
 * initialization take no lock.
 */
package app.util;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;

import java.io.Serializable;

public final class SynchronizedLazy implements Lazy, Serializable {
    public Function0 initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(final Function0 initializer) {
        super();
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        // The lock is the object itself, so outside code synchronizing on this instance contends
        // with initialization.
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object v = this.value;
        final UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (v != uninitialized) {
            return v;
        }
        Object result;
        synchronized (this.lock) {
            // Re-read inside the lock, because another thread may have finished initializing
            // between the unlocked check and acquiring the lock.
            result = this.value;
            if (result == uninitialized) {
                Function0 provider = this.initializer;
                // If the initializer throws, value stays uninitialized and initializer is kept, so
                // the next call tries again.
                result = provider.invoke();
                this.value = result;
                this.initializer = null;
            }
        }

        return result;
    }

    @Override
    public final String toString() {
        String text;
        if (this.value != UNINITIALIZED_VALUE.INSTANCE) {
            text = String.valueOf(this.getValue());
        } else {
            text = "Lazy value not initialized yet.";
        }

        return text;
    }

    @Override
    public final boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }
}
