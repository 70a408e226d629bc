package my.com.pritavik;

import backend.BackendServer;

import com.obtevia.loyalty2.common.session.SessionManager2;

import config.RemoteConfig;

import updater.UpdateManager;

/**
 * The host's part for tests and the start example: each test gets a fresh process, so the app's
 * static state from an earlier test in the same sandbox is dropped, and the backend stand-in is
 * started (once per sandbox) and named by the app's one setting before the app's onCreate runs.
 */
public class TestApp extends PritaVikApplication {
    public static BackendServer backend;

    @Override
    protected void attachBaseContext(android.content.Context base) {
        super.attachBaseContext(base);
        try {
            if (backend == null) {
                backend = new BackendServer();
                System.setProperty("pritavik.backend.url", backend.start());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        RemoteConfig.context = null;
        SessionManager2.instance = null;
        UpdateManager.instance = null;
        app.auth2.AuthRepository2.cachedProfile = null;
        com.obtevia.loyalty2.inbox.repository.database.InboxRoom.instance = null;
    }
}
