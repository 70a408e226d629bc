package app.presenter;

/**
 * A screen's presenter: dispose() ends its running work and lets go of the screen.
 */
public interface Presenter {
    void dispose();
}
