/*
 * An RxJava Action that discards the shared cached profile in AuthRepository2 when run;
 * lastUpdated is left as it was.
 */
package app.auth2;

import io.reactivex.functions.Action;

public final class ClearSessionTask implements Action {
    /**
     * Selects a branch, but all branches clear the cache identically.
     */
    public final int kind;
    public final AuthRepository2 repository;

    public ClearSessionTask(final AuthRepository2 repository, final int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    AuthRepository2.cachedProfile = null;
                    return;
                }
            case 1:
                {
                    AuthRepository2.cachedProfile = null;
                    return;
                }
            default:
                {
                    AuthRepository2.cachedProfile = null;
                    return;
                }
        }
    }
}
