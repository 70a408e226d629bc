// Stands in for Retrofit's package-private retrofit2.BuiltInConverters converters (R8 merged them
// into one class selected by kind): buffering, request-body and streaming pass-through, Unit and
// Void response bodies.
package http;

import java.io.IOException;

import kotlin.Unit;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;

public final class BuiltInConverters implements Converter<Object, Object> {
    /** Reads a ResponseBody fully into memory. */
    public static final BuiltInConverters p = new BuiltInConverters(0);
    /** Passes a RequestBody through. */
    public static final BuiltInConverters q = new BuiltInConverters(1);
    /** Passes a ResponseBody through unread (for @Streaming). */
    public static final BuiltInConverters r = new BuiltInConverters(2);
    /** Closes the body and yields Unit. */
    public static final BuiltInConverters s = new BuiltInConverters(3);
    /** Closes the body and yields null. */
    public static final BuiltInConverters t = new BuiltInConverters(4);

    public final int kind;

    public BuiltInConverters(int kind) {
        this.kind = kind;
    }

    @Override
    public Object convert(Object value) throws IOException {
        switch (kind) {
            case 0: {
                ResponseBody body = (ResponseBody) value;
                try {
                    Buffer buffer = new Buffer();
                    body.source().readAll(buffer);
                    return ResponseBody.create(body.contentType(), body.contentLength(), buffer);
                } finally {
                    body.close();
                }
            }
            case 1:
                return (RequestBody) value;
            case 2:
                return (ResponseBody) value;
            case 3:
                ((ResponseBody) value).close();
                return Unit.INSTANCE;
            default:
                ((ResponseBody) value).close();
                return null;
        }
    }
}
