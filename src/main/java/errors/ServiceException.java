package errors;

/**
 * A failed backend call (no network, timeout, unreadable or error response), with the message for
 * the user.
 */
public class ServiceException extends AuthException {
    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
