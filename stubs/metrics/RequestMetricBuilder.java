// Stands in for Firebase Performance's NetworkRequestMetricBuilder: fills one request's
// RequestMetric through a builder and, on build(), hands the metric to the transport.
package metrics;

import proto.RequestMetric;

import transport.MetricTransport;

public final class RequestMetricBuilder {
    public final com.google.protobuf.q_2 builder = RequestMetric.newBuilder();
    private final MetricTransport transport;

    public RequestMetricBuilder(MetricTransport transport) {
        this.transport = transport;
    }

    private RequestMetric metric() {
        builder.k();
        return (RequestMetric) builder.o;
    }

    /**
     * Stores the URL exactly as given, unlike Firebase Performance, which strips sensitive parts
     * and truncates a long URL first.
     */
    public RequestMetricBuilder setUrl(String url) {
        metric().url = url;
        return this;
    }

    public RequestMetricBuilder setHttpMethod(String method) {
        metric().httpMethod = method;
        return this;
    }

    public RequestMetricBuilder setRequestStartTimeMicros(long micros) {
        metric().clientStartTimeUs = micros;
        return this;
    }

    public RequestMetricBuilder setRequestPayloadBytes(long bytes) {
        metric().requestPayloadBytes = bytes;
        return this;
    }

    public RequestMetricBuilder setTimeToRequestCompletedMicros(long micros) {
        metric().timeToRequestCompletedUs = micros;
        return this;
    }

    public RequestMetricBuilder setTimeToResponseCompletedMicros(long micros) {
        metric().timeToResponseCompletedUs = micros;
        return this;
    }

    public RequestMetricBuilder setHttpResponseCode(int code) {
        metric().httpResponseCode = code;
        return this;
    }

    public boolean hasHttpResponseCode() {
        return ((RequestMetric) builder.o).httpResponseCode != null;
    }

    public RequestMetricBuilder setNetworkClientErrorReason() {
        metric().networkClientError = true;
        return this;
    }

    public RequestMetricBuilder setResponsePayloadBytes(long bytes) {
        metric().responsePayloadBytes = bytes;
        return this;
    }

    /**
     * Stores any content type, unlike Firebase Performance, which drops one that is too long or
     * has unprintable characters.
     */
    public RequestMetricBuilder setResponseContentType(String contentType) {
        metric().responseContentType = contentType;
        return this;
    }

    /** Finishes the metric and sends it. */
    public RequestMetric build() {
        RequestMetric metric = (RequestMetric) builder.i();
        transport.log(metric);
        return metric;
    }
}
