package lambdas;

import app.loyalty.config.SwitchDispatcher;

/**
 * Kind 20 maps the phone registration check's OtpDetails to a Maybe of AuthToken, through
 * SwitchDispatcher(20); any other kind is the error mapping of ErrorFunctions.
 */
public class MappingFunctions extends ErrorFunctions {
    public MappingFunctions(int kind) {
        super(kind);
    }

    @Override
    public Object apply(Object value) throws Exception {
        if (kind == 20) {
            return new SwitchDispatcher(20).apply(value);
        }
        return super.apply(value);
    }
}
