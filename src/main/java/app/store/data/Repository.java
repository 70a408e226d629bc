package app.store.data;

/**
 * Where the store screens' presenter gets its data.
 */
public interface Repository {
    /** true: serve from the local cache; false: ask the backend (which refreshes the cache). */
    boolean isLocal();
}
