package gateway;

import app.loyalty.auth.LoginType;

/**
 * Host of the sign-in method screen: starts the flow for the chosen method.
 */
public interface ParentListener {
    void applyAuthMode(LoginType loginType);
}
