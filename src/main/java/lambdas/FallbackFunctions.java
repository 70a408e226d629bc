package lambdas;

/**
 * A sign-in screen's name for lambdas.ErrorFunctions (a failure to the app's own error).
 */
public class FallbackFunctions extends lambdas.ErrorFunctions {
    public FallbackFunctions(int kind) {
        super(kind);
    }
}
