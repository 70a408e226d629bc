// Stands in for the Firebase Crashlytics data collection arbiter (DataCollectionArbiter): the task
// source that is completed once the app grants data collection.
package datacollection;

import tasks.CompletionSource;

public final class DataCollection {
    public final CompletionSource settings = new CompletionSource();
}
