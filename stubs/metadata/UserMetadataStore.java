// Stands in for the Firebase Crashlytics user metadata (UserMetadata): the user id and the worker
// that persists it.
package metadata;

import android.util.Log;

import java.util.concurrent.atomic.AtomicMarkableReference;

import concurrency.AppComponent;

public final class UserMetadataStore {
    public final AtomicMarkableReference<String> userId = new AtomicMarkableReference<>(null, false);
    public final AppComponent worker;
    private volatile String persistedUserId;

    public UserMetadataStore(AppComponent worker) {
        this.worker = worker;
    }

    /** Writes the user id if it changed since the last write. */
    public void persistUserId() {
        String id;
        synchronized (userId) {
            if (!userId.isMarked()) {
                return;
            }
            id = userId.getReference();
            userId.set(id, false);
        }
        persistedUserId = id;
        Log.d("FirebaseCrashlytics", "Saved user id: " + id);
    }

    public String getPersistedUserId() {
        return persistedUserId;
    }
}
