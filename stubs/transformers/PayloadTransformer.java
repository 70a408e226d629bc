// Stands in for the Firebase data-transport Transformer lambdas, R8-merged with a kind selector;
// only kind 16 is created (the Firebase Sessions event logger, target being its owner): it encodes
// the payload as UTF-8 JSON.
package transformers;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public final class PayloadTransformer {
    public final int kind;
    public final Object target;

    public PayloadTransformer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public byte[] apply(Object payload) {
        return new Gson().toJson(payload).getBytes(StandardCharsets.UTF_8);
    }
}
