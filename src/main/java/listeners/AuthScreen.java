package listeners;

/**
 * The sign-in method screen as the view of the presenter that loads the configured methods;
 * ResultDispatcher reaches the screen itself through it.
 */
public interface AuthScreen {
}
