package repository;

import app.auth2.AuthRepository;

/**
 * The password sign-in screen's name for LoginSideEffect.
 */
public class RepositoryCallback extends LoginSideEffect {
    public RepositoryCallback(AuthRepository repository, int kind) {
        super(repository, kind);
    }
}
