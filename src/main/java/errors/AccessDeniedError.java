package errors;

/**
 * The member may not open this content (for example a sales history detail while access to it is
 * switched off); the screen reports it like any other error.
 */
public class AccessDeniedError extends RuntimeException {
    public AccessDeniedError() {
        super("Access denied");
    }
}
