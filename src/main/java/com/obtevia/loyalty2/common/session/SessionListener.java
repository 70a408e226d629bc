package com.obtevia.loyalty2.common.session;

/**
 * Observer of login/logout changes made through SessionManager2.
 */
public interface SessionListener {

    /**
     * Called when session value is changed
     * <p>
     * WARNING: This method is always invoked on the main thread
     * </p>
     *
     * @param session Current {@link UserSession}
     */
    void onSessionChanged(UserSession session);
}
