package functions;

/**
 * A sign-in screen's name for lambdas.ErrorFunctions (a failure to the app's own error).
 */
public class PasswordFunctions extends lambdas.ErrorFunctions {
    public PasswordFunctions(int kind) {
        super(kind);
    }
}
