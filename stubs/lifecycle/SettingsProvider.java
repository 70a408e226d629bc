// Stands in for Play-services' DeferredLifecycleHelper with the map view's delegate creation
// (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time). The map renderer is loaded from the
// installed Play services; there is none here, so no delegate is created: lifecycle events stay
// queued and the container shows that the map is unavailable.
package lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import delegates.LoadedDelegate;
import dynamic.PendingEvent;
import maps.CameraHolder;

public final class SettingsProvider {
    /** Receives the delegate once it is created, and replays what was queued. */
    public static final class CreatedListener {
        private final SettingsProvider provider;

        public CreatedListener(SettingsProvider provider) {
            this.provider = provider;
        }

        public void onDelegateCreated(LoadedDelegate delegate) {
            provider.delegate = delegate;
            for (CameraHolder callback : provider.pendingCallbacks) {
                delegate.addCallback(callback);
            }
            provider.pendingCallbacks.clear();
            while (!provider.pendingEvents.isEmpty()) {
                provider.pendingEvents.removeFirst().run(delegate);
            }
            provider.savedState = null;
        }
    }

    public CreatedListener initializer;
    public List<CameraHolder> pendingCallbacks;
    public ViewGroup container;
    public Context context;
    public Parcelable options;
    public LoadedDelegate delegate;
    public Bundle savedState;
    public final LinkedList<PendingEvent> pendingEvents = new LinkedList<>();

    /** Runs the event on the delegate, or queues it (and the state it carries) until there is one. */
    public void dispatch(Bundle bundle, PendingEvent event) {
        if (delegate != null) {
            event.run(delegate);
            return;
        }
        pendingEvents.add(event);
        if (bundle != null) {
            if (savedState == null) {
                savedState = (Bundle) bundle.clone();
            } else {
                savedState.putAll(bundle);
            }
        }
    }

    /** Shows, in place of the map, that Play services is needed. */
    public static void showUnavailable(ViewGroup container) {
        TextView message = new TextView(container.getContext());
        message.setText("This app won't run without Google Play services, which are missing from your device.");
        container.removeAllViews();
        container.addView(message);
    }
}
