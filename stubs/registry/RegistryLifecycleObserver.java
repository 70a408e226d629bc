// Stands in for the LifecycleEventObserver that androidx ActivityResultRegistry.register adds
// (activity 1.2): results reach the callback only while the owner is started; one that came while
// it was stopped is delivered on the next start; the key is dropped when the owner is destroyed.
package registry;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import contracts.PermissionContract;
import host.ResultCallback;
import host.ResultRegistry;

public final class RegistryLifecycleObserver implements LifecycleEventObserver {
    public final ResultRegistry registry;
    public final String key;
    public final ResultCallback callback;
    public final PermissionContract contract;

    public RegistryLifecycleObserver(ResultRegistry registry, String key, ResultCallback callback, PermissionContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            registry.startedObservers.put(key, this);
            Object pending = registry.pendingResults.remove(key);
            if (pending != null) {
                callback.onActivityResult(contract.parseResult((int[]) pending));
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.startedObservers.remove(key);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            registry.unregister(key);
        }
    }
}
