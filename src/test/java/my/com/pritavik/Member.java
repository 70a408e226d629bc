/*
 * Signs the seeded member in against the backend at TestApp.backend over plain HttpURLConnection,
 * and lets tests check or end tokens there. signIn posts the credentials, builds a UserSession
 * from the JSON answer and saves it through SessionManager2, so app screens start signed in. Each
 * request goes through open, which builds the URL from the base URL and LOYALTY_PREFIX and adds
 * the token header when one is given. Any IOException, unexpected status or bad date becomes an
 * IllegalStateException, so a test fails at the call that went wrong.
 */
package my.com.pritavik;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obtevia.loyalty2.common.session.SessionManager2;
import com.obtevia.loyalty2.common.session.UserSession;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The seeded member of the backend stand-in, signed in through its login path. */
final class Member {
    /**
     * Used as the login username, as the session's phone, and by other tests as the path segment
     * of the member's sales.
     */
    static final String PHONE = "60123456789";
    static final String PASSWORD = "secret123";

    private Member() {
    }

    /** Logs the member in at the stand-in (POST accounts/login) and stores the session as the app does. */
    static UserSession signIn() {
        // A missing field in the answer makes Gson's get return null, so the getAs call on it
        // throws; lastLoginDateTime and expiredOn must be UTC timestamps with milliseconds, such
        // as 2026-03-15T10:00:00.000Z.
        JsonObject login = new JsonObject();
        JsonObject xilnex = new JsonObject();
        xilnex.addProperty("username", PHONE);
        xilnex.addProperty("password", PASSWORD);
        login.add("xilnex", xilnex);
        JsonObject info = call("POST", "accounts/login", null, login.toString());
        UserSession session = new UserSession(PHONE, info.get("uid").getAsString(),
                info.get("tokenSource").getAsString(), info.get("token").getAsString(),
                info.get("isVerified").getAsBoolean(), date(info.get("lastLoginDateTime").getAsString()),
                date(info.get("expiredOn").getAsString()));
        SessionManager2.getInstance().saveSession(session);
        return session;
    }

    /** The HTTP status the stand-in answers to GET tokens/validate for a token. */
    static int validate(String token) {
        try {
            // The status is returned unchecked, so callers can assert on a success or on a
            // refusal.
            return open("GET", "tokens/validate", token).getResponseCode();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends a token at the stand-in, as another device's logout would (POST accounts/Logout). */
    static void logOut(String token) {
        try {
            HttpURLConnection connection = open("POST", "accounts/Logout", token);
            connection.setDoOutput(true);
            // Opening and closing the output stream sends the POST with an empty body; only 204
            // counts as a completed logout.
            connection.getOutputStream().close();
            if (connection.getResponseCode() != 204) {
                throw new IllegalStateException("POST accounts/Logout: " + connection.getResponseCode());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends body as UTF-8 JSON; any status other than 200 throws with method, path and code, and
     * the answer is parsed as one JSON object.
     */
    private static JsonObject call(String method, String path, String token, String body) {
        try {
            HttpURLConnection connection = open(method, path, token);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                throw new IllegalStateException(method + " " + path + ": " + connection.getResponseCode());
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, JsonObject.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static HttpURLConnection open(String method, String path, String token) throws IOException {
        URL url = new URL(TestApp.backend.baseUrl() + backend.BackendServer.LOYALTY_PREFIX + path);
        // openConnection does not connect; the request goes out at the first getOutputStream or
        // getResponseCode call.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        return connection;
    }

    private static Date date(String text) {
        // Locale.ENGLISH keeps parsing independent of the device locale, and the quoted Z is only
        // a literal, so the zone is set to UTC explicitly.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
