package functions;

/**
 * A sign-in screen's name for lambdas.ErrorFunctions (a failure to the app's own error).
 */
public class ErrorTranslator extends lambdas.ErrorFunctions {
    public ErrorTranslator(int kind) {
        super(kind);
    }
}
