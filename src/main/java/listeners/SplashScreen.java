package listeners;

/**
 * The splash screen as the view of the token check; ResultDispatcher reaches the screen itself
 * through it.
 */
public interface SplashScreen {
}
