package app.tasks;

/**
 * A sign-in screen's name for lambdas.ErrorFunctions (a failure to the app's own error).
 */
public class ResultMapper extends lambdas.ErrorFunctions {
    public ResultMapper(int kind) {
        super(kind);
    }
}
