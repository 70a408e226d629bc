package repository;

import app.auth2.AuthRepository;
import app.auth2.AuthRepository2;
import app.auth2.AuthResponseMapper;
import io.reactivex.functions.Consumer;

/**
 * doOnSuccess of a login: drops the cached profile through the repository's AuthResponseMapper, so
 * the next profile read goes to the server. The repository must be an AuthRepository2.
 */
public class LoginSideEffect implements Consumer<Object> {
    public final AuthResponseMapper mapper;

    public LoginSideEffect(AuthRepository repository, int kind) {
        mapper = new AuthResponseMapper((AuthRepository2) repository, kind);
    }

    @Override
    public void accept(Object session) {
        mapper.accept(session);
    }
}
