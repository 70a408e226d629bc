// Stands in for Firebase Performance's NetworkRequestMetricBuilderUtil.logError under an R8 name:
// a request that failed is recorded as finished now, with a client error when no response code
// arrived, and its metric is sent.
package common;

import com.google.firebase.perf.util.q_2;

import metrics.RequestMetricBuilder;

public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    public static void logError(q_2 timer, RequestMetricBuilder builder, RequestMetricBuilder metric) {
        if (!builder.hasHttpResponseCode()) {
            builder.setNetworkClientErrorReason();
        }
        metric.setTimeToResponseCompletedMicros(timer.a());
        metric.build();
    }
}
