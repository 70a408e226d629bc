// Stands in for Firebase Performance's FirebasePerfOkHttpClient; a(...) is its sendNetworkMetric
// under the R8 name: records an OkHttp exchange (request, sizes, code, content type, times) on
// the builder and sends the metric.
package com.google.firebase.perf.network;

import java.io.IOException;

import metrics.RequestMetricBuilder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static void a(Response response, RequestMetricBuilder builder, long startTimeMicros,
            long timeToResponseCompletedMicros) throws IOException {
        Request request = response.request();
        if (request == null) {
            return;
        }
        builder.setUrl(request.url().url().toString());
        builder.setHttpMethod(request.method());
        if (request.body() != null) {
            long length = request.body().contentLength();
            if (length != -1) {
                builder.setRequestPayloadBytes(length);
            }
        }
        ResponseBody body = response.body();
        if (body != null) {
            long length = body.contentLength();
            if (length != -1) {
                builder.setResponsePayloadBytes(length);
            }
            MediaType contentType = body.contentType();
            if (contentType != null) {
                builder.setResponseContentType(contentType.toString());
            }
        }
        builder.setHttpResponseCode(response.code());
        builder.setRequestStartTimeMicros(startTimeMicros);
        builder.setTimeToResponseCompletedMicros(timeToResponseCompletedMicros);
        builder.build();
    }
}
