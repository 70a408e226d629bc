// Stands in for the loyalty backend and the app-version gateway (test and start-example server):
// an error answer, sent as HTTP status plus the {errorCode, errorMessage} body the app's ErrorParser reads.
package backend;

public class ApiException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    final int status;
    final String errorCode;

    public ApiException(int status, String errorCode, String message) {
        super(message);
        this.status = status;
        this.errorCode = errorCode;
    }

    public static ApiException badRequest(String message) {
        return new ApiException(400, "BAD_REQUEST", message);
    }

    public static ApiException unauthorized() {
        return new ApiException(401, "UNAUTHORIZED", "Session expired, please log in again");
    }

    public static ApiException notFound(String message) {
        return new ApiException(404, "NOT_FOUND", message);
    }
}
