/*
 * Three-way outcome listener: cancelled, failed with a Throwable, or finished.
 */
package callback;

public interface CompletionCallback {
    void onCancel();

    void onFailed(Throwable th);

    void onFinished();
}
