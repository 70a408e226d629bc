package interceptors;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Merged interceptor that needs a Context; kind 2 fails a call at once with UnknownHostException
 * when the device has no connected network, which the splash gate answers with its no-network
 * dialog.
 */
public final class ContextInterceptor implements Interceptor {
    public final int kind;
    public final Context context;

    public ContextInterceptor(int kind, Context context) {
        this.kind = kind;
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            throw new UnknownHostException("No network connection: " + chain.request().url().host());
        }
        return chain.proceed(chain.request());
    }
}
