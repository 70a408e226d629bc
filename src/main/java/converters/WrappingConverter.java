package converters;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Merged response converter; kind 10 wraps the next converter of the chain and answers null for
 * an empty body (a 200 without content) instead of letting it fail to parse.
 */
public final class WrappingConverter implements Converter<ResponseBody, Object> {
    public final int kind;
    public final Converter<ResponseBody, ?> delegate;

    public WrappingConverter(int kind, Converter<ResponseBody, ?> delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public Object convert(ResponseBody body) throws IOException {
        if (body.contentLength() == 0) {
            body.close();
            return null;
        }
        return delegate.convert(body);
    }
}
