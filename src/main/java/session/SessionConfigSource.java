package session;

public interface SessionConfigSource {
    Object fetchRemoteConfigs(p7.d_2 p0);

    G7.a_2 getCacheSnapshot();

    /**
     * Boxed return types, so callers must handle null from either getter.
     */
    Boolean isSessionEnabled();

    Double getSessionSamplingRate();
}
