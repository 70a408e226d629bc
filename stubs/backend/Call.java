// Stands in for the loyalty backend and the app-version gateway (test and start-example server):
// one incoming request, as the routes read it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Call {
    /** GET, POST, ... */
    public final String method;
    /** The path after the route's prefix, without a leading slash: "login/loginotp", "12/simplified", "". */
    public final String path;
    private final HttpExchange exchange;
    private final Map<String, String> query = new HashMap<>();
    private JsonObject body;

    Call(HttpExchange exchange, String prefix) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        String rest = exchange.getRequestURI().getPath().substring(prefix.length());
        while (rest.startsWith("/")) {
            rest = rest.substring(1);
        }
        while (rest.endsWith("/")) {
            rest = rest.substring(0, rest.length() - 1);
        }
        this.path = rest;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(name), decode(value));
            }
        }
    }

    public boolean is(String method, String path) {
        return this.method.equalsIgnoreCase(method) && this.path.equals(path);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The query parameter, or null when absent. */
    public String query(String name) {
        return query.get(name);
    }

    /** The JSON object sent as body; an empty body reads as an empty object. */
    public JsonObject body() {
        if (body == null) {
            String text = readBody();
            if (text.trim().isEmpty()) {
                body = new JsonObject();
            } else {
                try {
                    JsonElement element = JsonParser.parseString(text);
                    if (!element.isJsonObject()) {
                        throw ApiException.badRequest("Request body must be a JSON object");
                    }
                    body = element.getAsJsonObject();
                } catch (JsonParseException e) {
                    throw ApiException.badRequest("Malformed JSON: " + e.getMessage());
                }
            }
        }
        return body;
    }

    /** A member of the body's object at the given key path ("xilnex", "username"), or null. */
    public String bodyString(String... keys) {
        return string(body(), keys);
    }

    /** The string at the key path under object, or null when any step is missing or JSON null. */
    public static String string(JsonObject object, String... keys) {
        JsonElement element = object;
        for (String key : keys) {
            if (element == null || !element.isJsonObject()) {
                return null;
            }
            element = element.getAsJsonObject().get(key);
        }
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** Like bodyString, but a missing or blank value is a 400 answer naming the key. */
    public String requireString(String... keys) {
        String value = bodyString(keys);
        if (value == null || value.trim().isEmpty()) {
            throw ApiException.badRequest(String.join(".", keys) + " is required");
        }
        return value.trim();
    }

    private String readBody() {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
