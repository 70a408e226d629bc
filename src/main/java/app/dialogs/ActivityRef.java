package app.dialogs;

/**
 * The screen an app-control helper (StoreRepository) answers to: the splash screen, which routes on
 * once no dialog holds it.
 */
public interface ActivityRef {
    void routeNext();
}
