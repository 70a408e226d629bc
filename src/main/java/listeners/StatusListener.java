/*
 * Callback for readiness, string updates with a flag, or errors.
 */
package listeners;

public interface StatusListener {
    void onReady();

    void onUpdate(String value, boolean flag);

    void onError(Throwable error);
}
