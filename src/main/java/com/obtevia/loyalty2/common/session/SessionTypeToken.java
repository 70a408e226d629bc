/*
 * Captures the UserSession type so Gson can rebuild stored sessions.
 */
package com.obtevia.loyalty2.common.session;

import com.google.gson.reflect.TypeToken;

class SessionTypeToken extends TypeToken<UserSession> {
    public SessionTypeToken() {
        super();
    }
}
