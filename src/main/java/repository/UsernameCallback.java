package repository;

import app.auth2.AuthRepository;

/**
 * A sign-in screen's name for LoginResultMapper.
 */
public class UsernameCallback extends LoginResultMapper {
    public UsernameCallback(AuthRepository repository, String authMethod, int kind) {
        super(repository, authMethod, kind);
    }
}
