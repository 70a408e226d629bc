package repository;

import app.auth2.AuthRepository;
import app.auth2.AuthRepository2;
import app.auth2.AuthResultMapper;
import io.reactivex.functions.Function;

/**
 * A login answer (TokenInfo) to the session tagged with authMethod: hands on to the repository's
 * AuthResultMapper. The repository must be an AuthRepository2.
 */
public class LoginResultMapper implements Function<Object, Object> {
    public final AuthResultMapper mapper;

    public LoginResultMapper(AuthRepository repository, String authMethod, int kind) {
        mapper = new AuthResultMapper((AuthRepository2) repository, authMethod, kind);
    }

    @Override
    public Object apply(Object tokenInfo) {
        return mapper.apply(tokenInfo);
    }
}
