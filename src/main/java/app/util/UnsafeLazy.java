/*
 * Lazily computes a value on the first getValue call with no locking or atomics, so two threads
 * arriving together may both run the initializer. toString shows the value only when it has
 * already been computed.
 */
package app.util;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;

import java.io.Serializable;

public final class UnsafeLazy implements Lazy, Serializable {
    public Function0 initializer;
    public Object value = UNINITIALIZED_VALUE.INSTANCE;

    @Override
    public final Object getValue() {
        if (this.value == UNINITIALIZED_VALUE.INSTANCE) {
            final Function0 provider = this.initializer;
            // An exception from the initializer leaves value unset and the initializer intact, so
            // a later call retries.
            this.value = provider.invoke();
            this.initializer = null;
        }

        return this.value;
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
