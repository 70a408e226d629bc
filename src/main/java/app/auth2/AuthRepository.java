package app.auth2;

import auth.api.AuthApi;

/**
 * The sign-in repository as the screens see it: service is the backend's auth API.
 */
public abstract class AuthRepository {
    public final AuthApi service;

    protected AuthRepository(AuthApi service) {
        this.service = service;
    }
}
