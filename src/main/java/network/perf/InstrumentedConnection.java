/*
 * Every method forwards to the wrapped HttpURLConnection and, around that call, fills one shared
 * RequestMetricBuilder and reads one shared timer. The first connect or recordRequestMethod call
 * fixes the request start time, and the first getResponseCode or getResponseMessage call fixes the
 * time to response initiated. Streams returned by the connection are wrapped, so their wrappers
 * finish the metric as they are used, while content that is not a stream is measured and built at
 * once. An IOException from a forwarded call goes to ExceptionHelper.logError with the timer and
 * builder and is then rethrown unchanged.
 */
package network.perf;

import app.perf.PerfLogger;

import common.ExceptionHelper;

import com.google.firebase.perf.util.q_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import metrics.RequestMetricBuilder;

import proto.RequestMetric;

/**
 * An instrumented {@link HttpURLConnection}. This class wraps a {@code HttpURLConnection} and logs
 * performance data as the following methods are invoked:
 *
 * <ul>
 *   <li>{@link HttpURLConnection#connect}
 *   <li>{@link HttpURLConnection#getContent}
 *   <li>{@link HttpURLConnection#getContent(Class[])}
 *   <li>{@link HttpURLConnection#getErrorStream}
 *   <li>{@link HttpURLConnection#getInputStream}
 *   <li>{@link HttpURLConnection#getOutputStream}
 *   <li>{@link HttpURLConnection#getResponseCode}
 *   <li>{@link HttpURLConnection#getResponseMessage}
 * </ul>
 */
public final class InstrumentedConnection {
  public final HttpURLConnection connection;
  public final RequestMetricBuilder metrics;
  public final q_2 timer;
  public static final PerfLogger LOGGER = PerfLogger.getInstance();
  /**
   * -1 means not yet recorded. connectTime is set once by connect or recordRequestMethod, and
   * requestTime once by getResponseCode or getResponseMessage.
   */
  public long connectTime = -1;
  public long requestTime = -1;

  public InstrumentedConnection(
      HttpURLConnection connection, q_2 timer, RequestMetricBuilder metrics) {
    this.connection = connection;
    this.metrics = metrics;
    this.timer = timer;
    // The URL is recorded at construction, before any request traffic.
    metrics.setUrl(connection.getURL().toString());
  }

  public void connect() throws IOException {
    // Only the first call records a start time; later calls to connect or recordRequestMethod
    // leave it unchanged.
    if (connectTime == -1) {
      timer.e();
      long startTime = timer.n;
      connectTime = startTime;
      metrics.setRequestStartTimeMicros(startTime);
    }
    try {
      connection.connect();
    } catch (IOException e) {
      ExceptionHelper.logError(timer, metrics, metrics);
      throw e;
    }
  }

  public Object getContent() throws IOException {
    q_2 timer = this.timer;

    recordRequestMethod();

    // The response code is read before the content, so it is on the metric in both branches below.
    int responseCode = connection.getResponseCode();
    metrics.setHttpResponseCode(responseCode);

    Object content;
    try {
      content = connection.getContent();
    } catch (IOException e) {
      ExceptionHelper.logError(timer, metrics, metrics);
      throw e;
    }

    // A stream result is wrapped, and its wrapper takes over the metric. Other content gets its
    // type, length and completion time now, and the metric is built here.
    if (content instanceof InputStream) {
      metrics.setResponseContentType(connection.getContentType());
      return new InstrumentedInputStream((InputStream) content, metrics, timer);
    } else {
      metrics.setResponseContentType(connection.getContentType());
      metrics.setResponsePayloadBytes(connection.getContentLength());
      metrics.setTimeToResponseCompletedMicros(timer.a());
      metrics.build();
      return content;
    }
  }

  public Object getContent(Class[] types) throws IOException {
    q_2 timer = this.timer;

    recordRequestMethod();

    int responseCode = connection.getResponseCode();
    metrics.setHttpResponseCode(responseCode);

    Object content;
    try {
      content = connection.getContent(types);
    } catch (IOException e) {
      ExceptionHelper.logError(timer, metrics, metrics);
      throw e;
    }

    // Same split as getContent(): a wrapped stream, or an immediate build for any other result.
    if (content instanceof InputStream) {
      metrics.setResponseContentType(connection.getContentType());
      return new InstrumentedInputStream((InputStream) content, metrics, timer);
    } else {
      metrics.setResponseContentType(connection.getContentType());
      metrics.setResponsePayloadBytes(connection.getContentLength());
      metrics.setTimeToResponseCompletedMicros(timer.a());
      metrics.build();
      return content;
    }
  }

  public InputStream getErrorStream() {
    HttpURLConnection connection = this.connection;
    RequestMetricBuilder metrics = this.metrics;

    recordRequestMethod();
    // An IOException while reading the code is only logged at debug level, and the error stream is
    // still fetched and returned.
    try {
      int responseCode = connection.getResponseCode();
      metrics.setHttpResponseCode(responseCode);
    } catch (IOException e) {
      LOGGER.debug("IOException thrown trying to obtain the response code");
    }

    InputStream input = connection.getErrorStream();
    // When the connection has no error stream, for example after a successful request, null is
    // returned unwrapped.
    if (input != null) {
      return new InstrumentedInputStream(input, metrics, timer);
    }
    return input;
  }

  public InputStream getInputStream() throws IOException {
    q_2 timer = this.timer;

    recordRequestMethod();

    int responseCode = connection.getResponseCode();
    metrics.setHttpResponseCode(responseCode);
    metrics.setResponseContentType(connection.getContentType());

    try {
      InputStream inputStream = connection.getInputStream();
      // A null stream is returned as is rather than wrapped.
      if (inputStream != null) {
        return new InstrumentedInputStream(inputStream, metrics, timer);
      }
      return inputStream;
    } catch (IOException e) {
      ExceptionHelper.logError(timer, metrics, metrics);
      throw e;
    }
  }

  @Override
  public boolean equals(Object o) {
    // Equality and hashing follow the wrapped connection.
    return connection.equals(o);
  }

  public OutputStream getOutputStream() throws IOException {
    q_2 timer = this.timer;
    RequestMetricBuilder metrics = this.metrics;

    // Unlike the read paths, no method or start time is recorded before the output stream is
    // opened.
    try {
      OutputStream stream = connection.getOutputStream();
      if (stream != null) {
        return new InstrumentedOutputStream(stream, metrics, timer);
      }
      return stream;
    } catch (IOException e) {
      ExceptionHelper.logError(timer, metrics, metrics);
      throw e;
    }
  }

  public int getResponseCode() throws IOException {
    recordRequestMethod();

    long startTime = requestTime;
    q_2 timer = this.timer;
    RequestMetricBuilder metrics = this.metrics;
    // The first call stores timer.a() as requestTime and writes it into the builder's proto
    // message as the time to response initiated. Later calls reuse the stored value and write
    // nothing.
    if (startTime == -1) {
      startTime = timer.a();
      requestTime = startTime;
      com.google.protobuf.q_2 builder = metrics.builder;
      builder.k();
      RequestMetric.setTimeToResponseInitiatedUs((RequestMetric) builder.o, startTime);
    }
    try {
      int responseCode = connection.getResponseCode();
      metrics.setHttpResponseCode(responseCode);
      return responseCode;
    } catch (IOException e) {
      ExceptionHelper.logError(timer, metrics, metrics);
      throw e;
    }
  }

  public String getResponseMessage() throws IOException {
    HttpURLConnection connection = this.connection;

    recordRequestMethod();

    long startTime = requestTime;
    q_2 timer = this.timer;
    RequestMetricBuilder metrics = this.metrics;
    if (startTime == -1) {
      startTime = timer.a();
      requestTime = startTime;
      com.google.protobuf.q_2 builder = metrics.builder;
      builder.k();
      RequestMetric.setTimeToResponseInitiatedUs((RequestMetric) builder.o, startTime);
    }
    try {
      String responseMessage = connection.getResponseMessage();
      // The response code is fetched after the message, so the metric carries it as well.
      metrics.setHttpResponseCode(connection.getResponseCode());
      return responseMessage;
    } catch (IOException e) {
      ExceptionHelper.logError(timer, metrics, metrics);
      throw e;
    }
  }

  @Override
  public int hashCode() {
    return connection.hashCode();
  }

  public void recordRequestMethod() {
    if (connectTime == -1) {
      q_2 timer = this.timer;
      timer.e();
      long startTime = timer.n;
      connectTime = startTime;
      metrics.setRequestStartTimeMicros(startTime);
    }

    // Uses the connection's own method when it is non-null, otherwise POST when output is enabled
    // and GET when it is not. For example, a null method with doOutput true records POST.
    String method = connection.getRequestMethod();
    if (method != null) {
      metrics.setHttpMethod(method);
    } else if (connection.getDoOutput()) {
      metrics.setHttpMethod("POST");
    } else {
      metrics.setHttpMethod("GET");
    }
  }

  @Override
  public String toString() {
    return connection.toString();
  }
}
