package logging;

import java.util.HashMap;

import app.http.log.LogLevel;

/**
 * Settings of one LoggingInterceptor: what to log (level), the android.util.Log priority of the
 * lines (logType), whether to log at all, the request/response log tags, and headers and query
 * parameters added to every request.
 */
public final class LoggingConfig {
    public static final String DEFAULT_TAG = "LoggingI";

    public LogLevel level = LogLevel.BASIC;
    public int logType = 4;
    public boolean enabled;
    public String requestTag;
    public String responseTag;
    public final HashMap<String, String> headers = new HashMap<>();
    public final HashMap<String, String> queries = new HashMap<>();

    /** The request or response tag; a blank tag falls back to DEFAULT_TAG. */
    public String getTag(boolean isRequest) {
        String tag = isRequest ? requestTag : responseTag;
        return tag == null || tag.trim().isEmpty() ? DEFAULT_TAG : tag;
    }
}
