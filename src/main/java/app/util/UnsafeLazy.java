package app.util;

import functions.ValueProvider;

import java.io.Serializable;

public final class UnsafeLazy implements Lazy, Serializable {
    public ValueProvider initializer;
    public Object value;

    @Override
    public final Object getValue() {
        // No locking: concurrent first calls can each run the provider and overwrite value. A
        // throwing provider is retried on the next call.
        if (this.value == UninitializedValue.INSTANCE) {
            final ValueProvider provider = this.initializer;
            this.value = provider.provide();
            this.initializer = null;
        }

        return this.value;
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
