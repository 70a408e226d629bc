package mappers;

/**
 * A sign-in screen's name for lambdas.ErrorFunctions (a failure to the app's own error).
 */
public class CaseMapper extends lambdas.ErrorFunctions {
    public CaseMapper(int kind) {
        super(kind);
    }
}
