// Stands in for Firebase Sessions' RemoteSettings: continueFetch(...) is its suspending
// updateSettings, which fetches the session settings from Firebase's settings server. There is no
// such server here (no Firebase project), so each fetch fails as it does offline: the failure is
// kept and reported through the code's own failure logger, and the cached settings stay.
package session;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.Continuation;

public final class SessionConfigFetcher {
    /** The message of every failed fetch, oldest first. */
    public final List<String> failures = new CopyOnWriteArrayList<>();

    public Object continueFetch(Continuation continuation) {
        String message = "no Firebase settings server is reachable";
        failures.add(message);
        return new FetchFailureLogger(2, null).h(message, continuation);
    }
}
