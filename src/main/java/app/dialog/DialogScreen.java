package app.dialog;

/**
 * The view of a presenter whose result closes a progress dialog (the credit top-up screen);
 * ResultDispatcher reaches the screen itself through it.
 */
public interface DialogScreen {
}
