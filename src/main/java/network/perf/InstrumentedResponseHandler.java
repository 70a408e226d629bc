/*
 * Wraps an Apache HttpClient ResponseHandler so that one RequestMetricBuilder is completed and
 * built from the response before the wrapped handler runs.
 */
package network.perf;

import com.google.firebase.perf.util.q_2;

import java.io.IOException;

import metrics.RequestMetricBuilder;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

/**
 * An instrumented {@link ResponseHandler}. This class wraps an existing {@code ResponseHandler} and
 * logs network request metrics as the response is handled via
 * {@link ResponseHandler#handleResponse(HttpResponse)}.
 */
public final class InstrumentedResponseHandler implements ResponseHandler {
  public final ResponseHandler delegate;
  public final q_2 timer;
  public final RequestMetricBuilder metrics;

  public InstrumentedResponseHandler(
      ResponseHandler ResponseHandler,
      q_2 timer,
      RequestMetricBuilder metrics) {
    this.delegate = ResponseHandler;
    this.timer = timer;
    this.metrics = metrics;
  }

  @Override
  public Object handleResponse(HttpResponse response) throws IOException {

    // Completion time is taken first, before any header is read. Length and content type are set
    // only when HttpResponseInfo finds them.
    metrics.setTimeToResponseCompletedMicros(timer.a());
    metrics.setHttpResponseCode(response.getStatusLine().getStatusCode());

    Long responseLength = HttpResponseInfo.getContentLength(response);
    if (responseLength != null) {
      metrics.setResponsePayloadBytes(responseLength.longValue());
    }

    String contentType = HttpResponseInfo.getContentType(response);
    if (contentType != null) {
      metrics.setResponseContentType(contentType);
    }

    // The metric is built before delegating, so it is recorded even if the wrapped handler throws.
    metrics.build();

    return delegate.handleResponse(response);
  }
}
