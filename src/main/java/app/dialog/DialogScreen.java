package app.dialog;

import java.util.List;

/**
 * The view of a presenter whose result closes a progress dialog (the credit top-up screen);
 * ResultDispatcher reaches the screen itself through it.
 */
public interface DialogScreen {
    /** A request started. */
    void showLoading();

    /** The screen's list arrived. */
    void onLoaded(List loaded);

    /** A request failed. */
    void showError(Throwable error);
}
