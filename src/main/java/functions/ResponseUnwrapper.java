package functions;

import lambdas.ResponseFunctions;

/**
 * The phone password-reset screen's name for lambdas.ResponseFunctions.
 */
public class ResponseUnwrapper extends ResponseFunctions {
    public ResponseUnwrapper(int kind) {
        super(kind);
    }
}
