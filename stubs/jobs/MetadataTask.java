// Stands in for the Firebase Crashlytics metadata write task (R8-merged, selected by kind); kind 2
// writes the user id.
package jobs;

import metadata.UserMetadataStore;

public final class MetadataTask implements Runnable {
    public final int kind;
    public final UserMetadataStore store;

    public MetadataTask(int kind, UserMetadataStore store) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public void run() {
        store.persistUserId();
    }
}
