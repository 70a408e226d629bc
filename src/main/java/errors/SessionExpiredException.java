package errors;

/**
 * The signed-in session is missing or no longer accepted (HTTP 401); screens answer it with a
 * sign-in button.
 */
public class SessionExpiredException extends AuthException {
    public SessionExpiredException() {
        super("Session expired", null);
    }

    public SessionExpiredException(String message, Throwable cause) {
        super(message, cause);
    }
}
