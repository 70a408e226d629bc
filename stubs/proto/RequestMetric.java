// Stands in for Firebase Performance's NetworkRequestMetric proto: what one HTTP request measured.
// Unset fields stay null.
package proto;

import com.google.protobuf.q_2;

public final class RequestMetric implements q_2.Message {
    public String url;
    public String httpMethod;
    /**
     * Unset fields here stay null, whereas the real protobuf message returns its default value (0
     * or an empty string) for an unset field and reports set fields through its has-methods.
     */
    public Long requestPayloadBytes;
    public Long responsePayloadBytes;
    public Integer httpResponseCode;
    public String responseContentType;
    public Long clientStartTimeUs;
    public Long timeToRequestCompletedUs;
    public Long timeToResponseInitiatedUs;
    public Long timeToResponseCompletedUs;
    /** Set when the request failed before any response code arrived. */
    public boolean networkClientError;

    public static q_2 newBuilder() {
        return new q_2(new RequestMetric());
    }

    public static void setTimeToResponseInitiatedUs(RequestMetric metric, long micros) {
        metric.timeToResponseInitiatedUs = micros;
    }

    @Override
    public RequestMetric copy() {
        RequestMetric copy = new RequestMetric();
        copy.url = url;
        copy.httpMethod = httpMethod;
        copy.requestPayloadBytes = requestPayloadBytes;
        copy.responsePayloadBytes = responsePayloadBytes;
        copy.httpResponseCode = httpResponseCode;
        copy.responseContentType = responseContentType;
        copy.clientStartTimeUs = clientStartTimeUs;
        copy.timeToRequestCompletedUs = timeToRequestCompletedUs;
        copy.timeToResponseInitiatedUs = timeToResponseInitiatedUs;
        copy.timeToResponseCompletedUs = timeToResponseCompletedUs;
        copy.networkClientError = networkClientError;
        return copy;
    }

    @Override
    public String toString() {
        return "RequestMetric{url=" + url + ", method=" + httpMethod + ", code=" + httpResponseCode
                + ", requestBytes=" + requestPayloadBytes + ", responseBytes=" + responsePayloadBytes
                + ", contentType=" + responseContentType + ", startUs=" + clientStartTimeUs
                + ", requestDoneUs=" + timeToRequestCompletedUs
                + ", responseStartUs=" + timeToResponseInitiatedUs
                + ", responseDoneUs=" + timeToResponseCompletedUs
                + ", clientError=" + networkClientError + "}";
    }
}
