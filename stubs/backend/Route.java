// Stands in for the loyalty backend and the app-version gateway (test and start-example server):
// one handler for the paths under one prefix.
package backend;

public interface Route {

    /**
     * Answers one call. The result is sent as JSON with status 200; null answers 204 No Content
     * (the Completable calls). Errors are thrown as ApiException.
     */
    Object handle(Call call);
}
