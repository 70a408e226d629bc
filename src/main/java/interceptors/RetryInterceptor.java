package interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tries a GET request again, at most maxRetries more times, when the connection fails with an
 * IOException (a timeout, a reset). Other methods are sent once, so a purchase is never repeated.
 */
public final class RetryInterceptor implements Interceptor {
    public final int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        int attempt = 0;
        while (true) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                if (!"GET".equals(request.method()) || attempt >= maxRetries) {
                    throw e;
                }
                attempt++;
            }
        }
    }
}
