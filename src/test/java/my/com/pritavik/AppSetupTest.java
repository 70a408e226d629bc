/*
 * Checks two pieces of start-up state under Robolectric. A RemoteConfig default is in place before
 * any test code runs. A session written to preferences before the application's onCreate is later
 * found as SessionManager2's current session.
 */
package my.com.pritavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obtevia.loyalty2.common.session.SessionManager2;
import com.obtevia.loyalty2.common.session.UserSession;

import config.RemoteConfig;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The application's setup as the process starts. */
@RunWith(RobolectricTestRunner.class)
public class AppSetupTest {
    @Test
    public void configDefaultsAreSet() {
        // The second argument is the fallback, so getting the prefix instead of "none" shows that
        // the key has a default.
        assertEquals("sampleshop @ ", RemoteConfig.get(":loyalty:store:storeQueryPrefix", "none"));
    }

    @Test
    @Config(application = StoredSessionApp.class)
    public void storedSessionIsRestored() {
        // The session is read straight from the singleton without signing in, so it can only come
        // from what StoredSessionApp saved.
        UserSession restored = SessionManager2.getInstance().currentSession;
        assertNotNull(restored);
        assertEquals("stored-token", restored.getToken());
        assertEquals("1001", restored.getUserId());
        assertEquals("60123456789", restored.getUsername());
    }

    /** An app whose prefs hold a session from an earlier run, written before its onCreate. */
    public static class StoredSessionApp extends TestApp {
        static final Date EXPIRES = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(5));

        @Override
        protected void attachBaseContext(android.content.Context base) {
            // The base context must be attached before SessionManager2 can use it.
            // attachBaseContext runs before the application's onCreate, so the session is already
            // stored when start-up reads the prefs.
            super.attachBaseContext(base);
            new SessionManager2(base).saveSession(new UserSession("60123456789", "1001", "XILNEX", "stored-token",
                    true, new Date(), EXPIRES));
        }
    }
}
