package functions;

/**
 * A sign-in screen's name for lambdas.ErrorFunctions (a failure to the app's own error).
 */
public class AccountMapper extends lambdas.ErrorFunctions {
    public AccountMapper(int kind) {
        super(kind);
    }
}
