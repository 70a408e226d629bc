/*
 * Maps a TokenInfo from a login call into a Single of SessionInfo tagged with the auth method
 * given at construction. All three kind branches run identical code. A token with no token source
 * becomes an AuthException error; otherwise buildSessionInfo builds the session.
 */
package app.auth2;

import com.obtevia.loyalty2.auth.repository.service.dto.TokenInfo;

import errors.AuthException;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class AuthResultMapper implements Function {
    /**
     * Chooses a branch, but every branch behaves the same, so this value does not change the
     * result.
     */
    public final int kind;
    public final AuthRepository2 repository;
    /**
     * Passed unchanged into each SessionInfo; may be null.
     */
    public final String authMethod;

    public AuthResultMapper(final AuthRepository2 repository, final String authMethod, final int kind) {
        this.kind = kind;
        this.repository = repository;
        this.authMethod = authMethod;
    }

    /**
     * A null input throws NullPointerException on getTokenSource before any Single is built; a
     * token with a source but no expiry date fails inside buildSessionInfo.
     */
    @Override
    public final Object apply(final Object o) {
        switch (kind) {
            case 0:
                {
                    final TokenInfo tokenInfo = (TokenInfo) o;
                    return tokenInfo.getTokenSource() == null ? Single.error(new AuthException("An error occurred. Unknown auth method.", null))
                            : Single.just(AuthRepository2.buildSessionInfo(this.repository, tokenInfo, this.authMethod));
                }
            case 1:
                {
                    final TokenInfo tokenInfo = (TokenInfo) o;
                    return tokenInfo.getTokenSource() == null ? Single.error(new AuthException("An error occurred. Unknown auth method.", null))
                            : Single.just(AuthRepository2.buildSessionInfo(this.repository, tokenInfo, this.authMethod));
                }
            default:
                {
                    final TokenInfo tokenInfo = (TokenInfo) o;
                    return tokenInfo.getTokenSource() == null ? Single.error(new AuthException("An error occurred. Unknown auth method.", null))
                            : Single.just(AuthRepository2.buildSessionInfo(this.repository, tokenInfo, this.authMethod));
                }
        }
    }
}
