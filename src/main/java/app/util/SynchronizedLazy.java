package app.util;

import functions.ValueProvider;

import java.io.Serializable;

public final class SynchronizedLazy implements Lazy, Serializable {
    public ValueProvider initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(final ValueProvider initializer) {
        super();
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        // Locks on the instance itself, so outside code synchronizing on it contends with
        // initialization.
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        // The volatile read skips the lock once set; the recheck under the lock keeps the provider
        // to one successful run.
        Object v = this.value;
        final UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (v != uninitialized) {
            return v;
        }
        Object result;
        synchronized (this.lock) {
            result = this.value;
            if (result == uninitialized) {
                ValueProvider provider = this.initializer;
                // If provide() throws, value stays uninitialized and the initializer is kept, so
                // the next call retries.
                result = provider.provide();
                this.value = result;
                this.initializer = null;
            }
        }

        return result;
    }

    @Override
    public final String toString() {
        String text;
        if (this.value != UninitializedValue.INSTANCE) {
            text = String.valueOf(this.getValue());
        } else {
            text = "Lazy value not initialized yet.";
        }

        return text;
    }
}
