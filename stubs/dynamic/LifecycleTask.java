// Stands in for Play-services' DeferredLifecycleHelper start (kind 0), destroy (kind 1) and resume
// (kind 2) events
// (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time).
package dynamic;

import delegates.LoadedDelegate;
import lifecycle.SettingsProvider;
import mapproxy.RemoteMapProxy;

public final class LifecycleTask implements PendingEvent {
    private final SettingsProvider provider;
    private final int kind;

    public LifecycleTask(SettingsProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public int getStage() {
        return kind == 0 ? 4 : kind == 2 ? 5 : 0;
    }

    @Override
    public void run(LoadedDelegate delegate) {
        delegate.call(kind == 0 ? RemoteMapProxy.ON_START : kind == 2 ? RemoteMapProxy.ON_RESUME : RemoteMapProxy.ON_DESTROY);
        if (kind == 1) {
            provider.delegate = null;
        }
    }
}
