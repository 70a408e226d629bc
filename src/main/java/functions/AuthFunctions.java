package functions;

/**
 * A sign-in screen's name for lambdas.ErrorFunctions (a failure to the app's own error).
 */
public class AuthFunctions extends lambdas.ErrorFunctions {
    public AuthFunctions(int kind) {
        super(kind);
    }
}
