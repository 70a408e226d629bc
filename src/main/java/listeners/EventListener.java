/*
 * Callback for a message stream: each message, failure, and close.
 */
package listeners;

public interface EventListener {
    void onMessage(String message);

    void onFailure(Throwable error);

    void onClose();
}
