/*
 * Formats logged HTTP traffic as framed blocks. Each block has an opening line, a series of lines
 * that all start with LINE_PREFIX, and a closing line, all under the config's tag and log type.
 * The request methods build the method and header lines through buildRequestInfo, and logResponse
 * builds its lines through buildResponseInfo. Every line goes through logLines, which cuts long
 * text into chunks. The log level decides what goes in: headers appear at HEADERS and BODY, and a
 * request body appears at BASIC and BODY.
 */
package app.http.log;

import java.io.IOException;
import java.util.List;

import logging.LoggingConfig;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the boxed request/response blocks of LoggingInterceptor: url, method or status, headers
 * and (for BASIC and BODY) the body, indented when it is JSON and cut into lines of at most
 * MAX_LINE characters.
 */
public final class HttpLogFormatter {
    public static final String SEPARATOR = System.getProperty("line.separator", "\n");
    /**
     * Chunk width that logLines uses when withLineSize is true. A 250-character line is logged as
     * pieces of 110, 110 and 30 characters.
     */
    public static final int MAX_LINE = 110;
    private static final String TOP_REQUEST = "\u250c\u2500\u2500\u2500\u2500\u2500\u2500 Request \u2500\u2500\u2500\u2500\u2500\u2500";
    private static final String TOP_RESPONSE = "\u250c\u2500\u2500\u2500\u2500\u2500\u2500 Response \u2500\u2500\u2500\u2500\u2500\u2500";
    private static final String BOTTOM = "\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500";
    private static final String LINE_PREFIX = "\u2502 ";

    private HttpLogFormatter() {
    }

    public static void logRequestBody(LoggingConfig config, Request request) {
        String tag = config.getTag(true);
        LogUtils.log(tag, config.logType, TOP_REQUEST);
        // The URL is passed with withLineSize false, so it is logged whole and never cut.
        logLines(config.logType, tag, new String[]{"URL: " + request.url()}, false);
        logLines(config.logType, tag, buildRequestInfo(config.level, request), true);
        if (config.level == LogLevel.BASIC || config.level == LogLevel.BODY) {
            // The body text begins with SEPARATOR, so the first piece of the split is empty and is
            // logged as a bare prefix line that acts as a spacer.
            String body = SEPARATOR + "Body:" + SEPARATOR + indent(bodyToString(request.body()));
            logLines(config.logType, tag, body.split(SEPARATOR), true);
        }
        LogUtils.log(tag, config.logType, BOTTOM);
    }

    /**
     * Uses the same frame as logRequestBody, but a fixed placeholder takes the place of the body.
     * The caller picks which of the two methods to use.
     */
    public static void logRequestHeaders(LoggingConfig config, Request request) {
        String tag = config.getTag(true);
        LogUtils.log(tag, config.logType, TOP_REQUEST);
        logLines(config.logType, tag, new String[]{"URL: " + request.url()}, false);
        logLines(config.logType, tag, buildRequestInfo(config.level, request), true);
        if (config.level == LogLevel.BASIC || config.level == LogLevel.BODY) {
            logLines(config.logType, tag, new String[]{"Omitted request body"}, true);
        }
        LogUtils.log(tag, config.logType, BOTTOM);
    }

    public static void logResponse(LoggingConfig config, long tookMs, boolean success, int code, String headers,
                                   List<String> segments, String message) {
        String tag = config.getTag(false);
        LogUtils.log(tag, config.logType, TOP_RESPONSE);
        logLines(config.logType, tag, buildResponseInfo(headers, tookMs, code, success, config.level, segments, message), true);
        // The response body is never printed here; at every level the block ends with this
        // placeholder.
        logLines(config.logType, tag, new String[]{"Omitted response body"}, true);
        LogUtils.log(tag, config.logType, BOTTOM);
    }

    /** Indents a JSON object or array by three spaces; any other text is returned as it is. */
    public static String indent(String text) {
        // A null body yields an empty string, so callers never get null back.
        if (text == null) {
            return "";
        }
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                // Text that starts with "{" or "[" but fails to parse falls to the catch block and
                // comes back untrimmed and unindented.
                return new JSONObject(trimmed).toString(3);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(3);
            }
        } catch (JSONException e) {
            return text;
        }
        return text;
    }

    public static void logLines(int logType, String tag, String[] lines, boolean withLineSize) {
        for (String line : lines) {
            int length = line.length();
            int size = withLineSize ? MAX_LINE : length;
            // Only an empty line can reach this branch, because size is 0 only when length is 0.
            // It is still logged as a bare prefix so that the frame's left edge stays unbroken.
            if (length == 0 || size == 0) {
                LogUtils.log(tag, logType, LINE_PREFIX);
                continue;
            }
            // Each chunk covers [start, start + size), and Math.min keeps the last, shorter chunk
            // inside the string.
            for (int start = 0; start < length; start += size) {
                LogUtils.log(tag, logType, LINE_PREFIX + line.substring(start, Math.min(length, start + size)));
            }
        }
    }

    public static String[] buildResponseInfo(String headers, long tookMs, int code, boolean success, LogLevel level,
                                             List<String> segments, String message) {
        // The segments are joined with leading slashes, so ["v2", "members"] becomes
        // "/v2/members".
        StringBuilder path = new StringBuilder();
        for (String segment : segments) {
            path.append('/').append(segment);
        }
        StringBuilder log = new StringBuilder();
        log.append(path).append(" - is success : ").append(success).append(" - Received in: ").append(tookMs).append("ms");
        log.append(SEPARATOR).append("Status Code: ").append(code).append(" / ").append(message);
        // Response headers are added only at HEADERS or BODY. At BASIC the block holds just the
        // summary and status lines.
        if (level == LogLevel.HEADERS || level == LogLevel.BODY) {
            log.append(SEPARATOR).append("Headers:").append(SEPARATOR).append(headers);
        }
        return log.toString().split(SEPARATOR);
    }

    private static String[] buildRequestInfo(LogLevel level, Request request) {
        StringBuilder log = new StringBuilder("Method: @").append(request.method());
        String headers = request.headers().toString();
        // Request headers are added only at HEADERS or BODY, and only when the request has at
        // least one header.
        if ((level == LogLevel.HEADERS || level == LogLevel.BODY) && !headers.isEmpty()) {
            log.append(SEPARATOR).append("Headers:").append(SEPARATOR).append(headers);
        }
        return log.toString().split(SEPARATOR);
    }

    private static String bodyToString(RequestBody body) {
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            // Writes the whole body into a new in-memory buffer and reads it back as UTF-8 text.
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            // A failure to write the body becomes a small JSON object holding the message, so
            // indent still formats it like any other JSON body.
            return "{\"err\": \"" + e.getMessage() + "\"}";
        }
    }
}
