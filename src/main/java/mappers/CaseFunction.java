package mappers;

/**
 * A sign-in screen's name for lambdas.ErrorFunctions (a failure to the app's own error).
 */
public class CaseFunction extends lambdas.ErrorFunctions {
    public CaseFunction(int kind) {
        super(kind);
    }
}
