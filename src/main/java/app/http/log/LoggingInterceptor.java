/*
 * OkHttp interceptor that first adds the configured headers and query parameters to every request,
 * then, unless logging is off, logs the request, times the call and logs the response. Non-text
 * responses get a short summary and are returned unchanged. Text responses (json, xml, plain,
 * html) are read fully into a string, logged inside a boxed block, and returned with a new body
 * built from that string, because reading the original body used it up.
 */
package app.http.log;

import okhttp3.Request;

import okhttp3.internal.Util;

import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import logging.LoggingConfig;

import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.HttpUrl;

public final class LoggingInterceptor implements Interceptor {
    public final LoggingConfig config;

    /**
     * Copied from config.enabled once, at construction; intercept reads this copy, not the config
     * field.
     */
    public final boolean loggingEnabled;

    public LoggingInterceptor(LoggingConfig config) {
        this.config = config;
        this.loggingEnabled = config.enabled;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        LoggingConfig config = this.config;
        // config.headers must be a HashMap at runtime, or this cast throws ClassCastException.
        HashMap<String, String> headers = (HashMap<String, String>) config.headers;

        Request.Builder requestBuilder;

        Request request = chain.request();

        // addHeader appends, so a header already on the request with the same name ends up with
        // two values.
        if (headers.size() > 0) {
            requestBuilder = request.newBuilder();
            Set<String> keys = headers.keySet();
            for (String headerKey : keys) {
                String headerValue = headers.get(headerKey);
                requestBuilder.addHeader(headerKey, headerValue);
            }
            request = requestBuilder.build();
        }

        HashMap<String, String> queries = (HashMap<String, String>) config.queries;

        if (queries.size() > 0) {
            HttpUrl httpUrl = request.url();
            // Starts from the request's own URL text, so existing query parameters stay and the
            // configured ones are appended: "?a=1" with {b=2} becomes "?a=1&b=2".
            HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder(httpUrl.toString());
            Set<String> keys = queries.keySet();
            for (String queryKey : keys) {
                httpUrlBuilder.addQueryParameter(queryKey, queries.get(queryKey));
            }
            requestBuilder = request.newBuilder();
            requestBuilder.url(httpUrlBuilder.build());

            request = requestBuilder.build();
        }

        // The header and query additions above run before this check, so they apply even when
        // logging is off.
        if (!loggingEnabled || config.level == LogLevel.NONE) {
            return chain.proceed(request);
        }

        RequestBody requestBody = request.body();
        MediaType requestContentType = requestBody != null ? requestBody.contentType() : null;
        String requestSubtype = requestContentType != null ? requestContentType.subtype() : null;

        // A request without a body has a null subtype and gets only its headers logged.
        if (isTextBody(requestSubtype)) {
            HttpLogFormatter.logRequestBody(config, request);
        }
        else {
            HttpLogFormatter.logRequestHeaders(config, request);
        }

        // The measured time covers only the rest of the chain and the server's answer, not the
        // body read below.
        long startNs = System.nanoTime();

        final Response response = chain.proceed(request);

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        HttpUrl url = request.url();
        ArrayList<String> segments = new ArrayList<>(url.pathSegments());

        // url1 holds the response headers as text, not a URL.
        String url1 = response.headers().toString();
        final boolean success = response.isSuccessful();

        ResponseBody responseBody = response.body();
        MediaType responseContentType = responseBody.contentType();
        String responseSubtype = responseContentType != null ? responseContentType.subtype() : null;
        final boolean isTextContent = isTextBody(responseSubtype);

        final int code = response.code();
        final String message = response.message();

        // The body is not read on this path, so the caller still gets the original stream.
        if (!isTextContent) {
            HttpLogFormatter.logResponse(config, tookMs, success, code, url1, segments, message);

            return response;
        }

        BufferedSource source = responseBody.source();
        final String content;
        try {
            MediaType responseBodyContentType = responseBody.contentType();
            // Charset comes from Content-Type when it names a known one; illegal or unsupported
            // names fall back to UTF-8, and a byte order mark in the body overrides either.
            Charset charset = StandardCharsets.UTF_8;
            if (responseBodyContentType != null) {
                try {
                    String charsetName = responseBodyContentType.charset() != null ? responseBodyContentType.charset().name() : null;
                    if (charsetName != null) {
                        charset = Charset.forName(charsetName);
                    }
                }
                catch (IllegalArgumentException ignored) {
                }
            }
            // Reads the whole remaining body into memory.
            content = source.readString(Util.bomAwareCharset(source, charset));
        }
        catch (Throwable e) {
            if (source != null) {
                try {
                    source.close();
                }
                catch (Throwable e2) {
                    e.addSuppressed(e2);
                }
            }
            throw e;
        }
        source.close();

        // The log uses this indented text; the replacement body built below uses the raw content.
        final String responseBodyContent = HttpLogFormatter.indent(content);
        final String separator = HttpLogFormatter.SEPARATOR;
        // split treats SEPARATOR as a regular expression, so the log lines come from splitting
        // this text on that pattern.
        final String formattedBody = separator + "Body:" + separator + HttpLogFormatter.indent(responseBodyContent);
        // Taken from response.request(), which can differ from the sent request when redirects
        // were followed.
        String[] urlLabelLines = new String[]{"URL: " + response.request().url(), "\n"};

        String tag = config.getTag(false);
        LogUtils.log(tag, config.logType,
                "\u250c\u2500\u2500\u2500\u2500\u2500\u2500 Response \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");

        HttpLogFormatter.logLines(config.logType, tag, urlLabelLines, true);
        String[] responseLogMsg = HttpLogFormatter.buildResponseInfo(url1, tookMs, code, success, (LogLevel) config.level,
                segments, message);
        HttpLogFormatter.logLines(config.logType, tag, responseLogMsg, true);

        // HEADERS level omits the body; BASIC and BODY print it.
        if (config.level == LogLevel.BASIC || config.level == LogLevel.BODY) {
            HttpLogFormatter.logLines(config.logType, tag, formattedBody.split(separator), true);
        }

        LogUtils.log(tag, config.logType,
                "\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");

        // Charset and content type for the replacement body: a named, usable charset is kept;
        // otherwise UTF-8 is used and the type is rewritten, e.g. "application/json" becomes
        // "application/json; charset=utf-8", or null if that text fails to parse.
        Charset charset = StandardCharsets.UTF_8;
        if (responseContentType != null) {
            Charset chars = null;
            try {
                String charsetName = responseContentType.charset() != null ? responseContentType.charset().name() : null;
                if (charsetName != null) {
                    chars = Charset.forName(charsetName);
                }
            } catch (IllegalArgumentException ex){
                chars = null;
            }
            if (chars == null) {
                String mediaTypeText = responseContentType + "; charset=utf-8";
                responseContentType = null;
                try {
                    responseContentType = MediaType.get(mediaTypeText);
                } catch (IllegalArgumentException ex) {
                }
            } else {
                charset = chars;
            }
        }

        Buffer buffer = new Buffer();
        // Encodes the raw content, not the indented log text, so the new body carries the server's
        // text and its length equals the buffer size.
        buffer.writeString(content, 0, content.length(), charset);
        ResponseBody responseBodyWrapper = ResponseBody.create(responseContentType, buffer.size(), buffer);

        // The returned response carries the rebuilt body, so callers can still read it.
        final Response.Builder responseBuilder = response.newBuilder();
        responseBuilder.body(responseBodyWrapper);
        return responseBuilder.build();
    }


    /**
     * Substring match, so "vnd.api+json" or "xhtml+xml" count as text; a null subtype does not.
     */
    public static boolean isTextBody(String subtype) {
        if (subtype == null) {
            return false;
        }
        return subtype.contains("json") ||
                subtype.contains("xml") ||
                subtype.contains("plain") ||
                subtype.contains("html");
    }
}
