/*
 * Verifies the splash's session check against the backend. Each test logs in over HTTP, stores the
 * session with SessionManager2, launches the splash and waits for Home to be started, then asserts
 * whether the stored session survived. The backend's token lifetime and its logout change what
 * that check finds. Because the backend state is shared by all tests, the lifetime is reset after
 * each one.
 */
package my.com.pritavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.concurrent.TimeUnit;

import my.com.pritavik.activity.HomeActivity;
import my.com.pritavik.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session check at the splash: the stored token is validated with the backend before Home. */
@RunWith(RobolectricTestRunner.class)
public class SessionCheckTest {
    private static final String PHONE = "60123456789";

    @After
    public void restoreTokenLifetime() {
        // Tokens issued later get 30 days again; otherwise the one-hour lifetime from the expiry
        // test would carry into the next test.
        TestApp.backend.state().setTokenLifetime(TimeUnit.DAYS.toMillis(30));
    }

    @Test
    public void validTokenKeepsSessionAndGoesHome() throws Exception {
        UserSession session = login();
        // The session is saved before launch because the check runs at the splash.
        SessionManager2.getInstance().saveSession(session);
        startToHome();
        assertNotNull(SessionManager2.getInstance().currentSession);
        // The token must be the one saved, not a reissued one.
        assertEquals(session.getToken(), SessionManager2.getInstance().currentSession.getToken());
    }

    @Test
    public void sessionExpiringWithinTwoHoursIsCleared() throws Exception {
        // Set before login so the issued token carries the one-hour lifetime. The splash must
        // clear it even though it hasn't expired yet.
        TestApp.backend.state().setTokenLifetime(TimeUnit.HOURS.toMillis(1));
        SessionManager2.getInstance().saveSession(login());
        assertNotNull(SessionManager2.getInstance().currentSession);
        startToHome();
        assertNull(SessionManager2.getInstance().currentSession);
    }

    @Test
    public void revokedTokenIsCleared() throws Exception {
        UserSession session = login();
        // Logging out on the backend revokes the token while the app still holds it locally.
        post("accounts/Logout", null, session.getToken());
        SessionManager2.getInstance().saveSession(session);
        assertNotNull(SessionManager2.getInstance().currentSession);
        startToHome();
        assertNull(SessionManager2.getInstance().currentSession);
    }

    /**
     * Every case must reach Home; only the session state differs, so clearing a session must not
     * block the start.
     */
    private static void startToHome() {
        Screens.launch(SplashActivity.class, null);
        Intent next = Screens.nextStarted();
        assertNotNull("nothing started", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Logs the seeded member in through the backend's login path; the session the app would store. */
    static UserSession login() throws IOException, ParseException {
        JsonObject xilnex = new JsonObject();
        xilnex.addProperty("username", PHONE);
        xilnex.addProperty("password", "secret123");
        JsonObject body = new JsonObject();
        body.add("xilnex", xilnex);
        JsonObject info = post("accounts/login", body, null);
        // The quoted Z is a literal, so without the UTC zone the format would read the timestamps
        // in the device's zone.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date expiredOn = iso.parse(info.get("expiredOn").getAsString());
        Date lastLogin = iso.parse(info.get("lastLoginDateTime").getAsString());
        // The constructor takes phone, uid, token source, token, verified flag, last login and
        // expiry, in that order.
        return new UserSession(PHONE, info.get("uid").getAsString(), info.get("tokenSource").getAsString(),
                info.get("token").getAsString(), info.get("isVerified").getAsBoolean(), lastLogin, expiredOn);
    }

    private static JsonObject post(String path, JsonObject body, String token) throws IOException {
        // Unlike RewardsRulesTest, which uses BackendServer.LOYALTY_PREFIX, the path prefix is
        // written out here.
        URL url = new URL(TestApp.backend.baseUrl() + "/sample-merchant/v2/" + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            // A null body is sent as {}, which is how the logout call posts.
            out.write((body == null ? "{}" : body.toString()).getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        // Integer division accepts any 2xx: 204 / 100 is 2, while 401 / 100 is 4 and throws with
        // the path and status.
        if (status / 100 != 2) {
            throw new IOException(path + " answered " + status);
        }
        // A 204 has no body to parse, so null is returned; the logout caller ignores it.
        if (status == 204) {
            return null;
        }
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
