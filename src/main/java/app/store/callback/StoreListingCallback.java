package app.store.callback;

import storemodel.Store;

/**
 * What the store presenter reports to a store detail screen while it loads one store.
 */
public interface StoreListingCallback {
    /** The load has started. */
    void showLoading();

    /** The store was found. */
    void showStore(Store store);

    /** The load failed. */
    void showError(Throwable throwable);

    /** The load ended without a store (not found). */
    void onComplete();
}
