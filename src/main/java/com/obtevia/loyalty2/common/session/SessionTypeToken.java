package com.obtevia.loyalty2.common.session;

import reflection.TypeReference;

/**
 * Subclassing fixes UserSession as the type argument that loadSession reads back through the type
 * field.
 */
class SessionTypeToken extends TypeReference<UserSession> {
    public SessionTypeToken() {
        super();
    }
}
