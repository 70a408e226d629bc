package errors;

/**
 * A failure of a loyalty call or flow whose message can be shown to the user.
 */
public class AuthException extends RuntimeException {
    public AuthException(String message, Throwable cause) {
        super(message, cause);
    }
}
