// Stands in for Play-services' DeferredLifecycleHelper lifecycle event (com.google.android.gms:play-services-maps is served as an AAR on
// Google's repository but needs Play services at run time):
// one lifecycle call, held until the delegate exists.
package dynamic;

import delegates.LoadedDelegate;

public interface PendingEvent {
    /** The lifecycle stage the event belongs to: 1 created, 4 started, 5 resumed. */
    int getStage();

    void run(LoadedDelegate delegate);
}
