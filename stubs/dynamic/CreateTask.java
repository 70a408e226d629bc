// Stands in for Play-services' DeferredLifecycleHelper create event (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time).
package dynamic;

import android.os.Bundle;

import delegates.LoadedDelegate;
import lifecycle.SettingsProvider;

public final class CreateTask implements PendingEvent {
    private final SettingsProvider provider;
    private final Bundle savedState;

    public CreateTask(SettingsProvider provider, Bundle savedState) {
        this.provider = provider;
        this.savedState = savedState;
    }

    @Override
    public int getStage() {
        return 1;
    }

    @Override
    public void run(LoadedDelegate delegate) {
        delegate.onCreate(savedState != null ? savedState : provider.savedState);
    }
}
