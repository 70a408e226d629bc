/*
 * Immutable pairing of a FragmentLifecycleCallbacks instance with a boolean flag, both set at
 * construction.
 */
package app.main;

import androidx.annotation.NonNull;

public final class ValueFlag {
    public final androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks source;
    public final boolean enabled;

    public ValueFlag(@NonNull androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks source, boolean enabled) {
        this.source = source;
        this.enabled = enabled;
    }
}
