/*
 * Detail levels for HTTP logging; NONE turns the interceptor's logging off.
 */
package app.http.log;

public enum LogLevel {
    NONE,

    BASIC,

    HEADERS,

    BODY
}
