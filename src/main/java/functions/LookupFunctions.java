package functions;

import app.loyalty.config.SwitchDispatcher;
import io.reactivex.functions.Function;

/**
 * The customer check's answer (RegistrationStatus) to a Single of AuthStatus, through
 * SwitchDispatcher(21). The kind is kept from the merged lambda and does not change the mapping.
 */
public class LookupFunctions implements Function<Object, Object> {
    public final int kind;

    public LookupFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object status) {
        return new SwitchDispatcher(21).apply(status);
    }
}
