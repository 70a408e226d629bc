/*
 * A kind 0 instance records each OkHttp response or failure into its own RequestMetricBuilder and
 * then passes it on to the wrapped callback. A kind 1 instance carries an event's name, origin,
 * params and timestamp between fromEvent and toEvent. Both kinds reuse the four untyped fields, so
 * each method casts them and works for only one kind.
 */
package network.perf;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.q_2;

import common.ExceptionHelper;

import events.EventParams;
import events.EventParcel;

import okhttp3.Request;

import java.io.IOException;

import metrics.RequestMetricBuilder;

import okhttp3.Call;
import okhttp3.Response;

import transport.MetricTransport;

/**
 * Serves two roles chosen by {@link #kind}: 0 wraps an OkHttp callback and records the network
 * metrics of the call, 1 is a mutable holder used to copy and rebuild an {@link EventParcel}.
 */
public final class InstrumentedCallback implements okhttp3.Callback {
  /**
   * 0 for the network wrapper, 1 for the event holder; only the constructors set it, and toString
   * reads it.
   */
  public final int kind;
  public Object callbackOrName;
  public Object metricsOrOrigin;
  public long startTime;
  public Parcelable timerOrParams;

  public InstrumentedCallback() {
    kind = 1;
  }

  /**
   * The event's params are converted to a Bundle here, and the returned holder is kind 1.
   */
  public static InstrumentedCallback fromEvent(EventParcel event) {
    String name = event.name;
    Bundle bundle = event.params.toBundle();
    InstrumentedCallback holder = new InstrumentedCallback();
    holder.callbackOrName = name;
    holder.metricsOrOrigin = event.origin;
    holder.timerOrParams = bundle;
    holder.startTime = event.timestamp;
    return holder;
  }

  public EventParcel toEvent() {
    Bundle params = (Bundle) this.timerOrParams;
    // new Bundle(params) copies the mappings, so the rebuilt event does not share the holder's
    // Bundle object.
    Bundle bundle = new Bundle(params);
    EventParams eventParams = new EventParams(bundle);
    String origin = (String) this.metricsOrOrigin;
    long timestamp = this.startTime;
    String name = (String) this.callbackOrName;
    return new EventParcel(name, eventParams, origin, timestamp);
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    // Only kind 0 instances may receive callbacks; on a kind 1 holder these casts throw
    // ClassCastException.
    long timeToResponseInitiated = ((q_2) timerOrParams).a();
    FirebasePerfOkHttpClient.a(response, (RequestMetricBuilder) metricsOrOrigin, startTime, timeToResponseInitiated);
    ((okhttp3.Callback) callbackOrName).onResponse(call, response);
  }

  @Override
  public void onFailure(Call call, IOException e) {
    Request request = call.request();
    RequestMetricBuilder metrics = (RequestMetricBuilder) this.metricsOrOrigin;
    // URL and method are recorded only when the request and its parts are non-null. The exception
    // still reaches the wrapped callback after ExceptionHelper.logError has run.
    if (request != null) {
      okhttp3.HttpUrl url = request.url();
      if (url != null) {
        metrics.setUrl(url.url().toString());
      }
      String method = request.method();
      if (method != null) {
        metrics.setHttpMethod(method);
      }
    }
    metrics.setRequestStartTimeMicros(startTime);
    ExceptionHelper.logError((q_2) timerOrParams, metrics, metrics);
    ((okhttp3.Callback) this.callbackOrName).onFailure(call, e);
  }

  @Override
  public String toString() {
    switch (kind) {
      case 1:
        {
          // String.valueOf yields "null" when no params Bundle is set.
          String params = String.valueOf((Bundle) timerOrParams);
          return "origin=" + (String) metricsOrOrigin + ",name=" + (String) callbackOrName + ",params=" + params;
        }
      default:
        return super.toString();
    }
  }

  public InstrumentedCallback(
      okhttp3.Callback callback, MetricTransport transport, q_2 timer, long startTime) {
    kind = 0;
    this.callbackOrName = callback;
    // Each wrapped call gets a fresh builder tied to the given transport.
    metricsOrOrigin = new RequestMetricBuilder(transport);
    this.startTime = startTime;
    this.timerOrParams = timer;
  }
}
