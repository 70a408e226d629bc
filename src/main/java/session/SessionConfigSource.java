/*
 * Source of session settings: fetchRemoteConfigs takes a Continuation, and the getters return
 * boxed, nullable values.
 */
package session;

import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface SessionConfigSource {
    Object fetchRemoteConfigs(Continuation p0);

    Duration getCacheSnapshot();

    Boolean isSessionEnabled();

    Double getSessionSamplingRate();
}
