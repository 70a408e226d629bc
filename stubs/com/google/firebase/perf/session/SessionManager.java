// Stands in for Firebase Performance's SessionManager: the one shared holder of the current
// Performance session, whose id is a random UUID made when the app starts.
package com.google.firebase.perf.session;

import java.util.UUID;

public final class SessionManager {
    private static final SessionManager instance = new SessionManager();

    public final String sessionId = UUID.randomUUID().toString().replace("-", "");

    public static SessionManager getInstance() {
        return instance;
    }
}
