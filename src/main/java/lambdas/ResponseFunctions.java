package lambdas;

import app.loyalty.config.TaskDispatcher;
import io.reactivex.functions.Function;

/**
 * A code request's answer (DeviceInfo) to a Single of LinkedAccount (username and serial), through
 * TaskDispatcher(21). The kind is kept from the merged lambda and does not change the mapping.
 */
public class ResponseFunctions implements Function<Object, Object> {
    public final int kind;

    public ResponseFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object deviceInfo) {
        return new TaskDispatcher(21).apply(deviceInfo);
    }
}
