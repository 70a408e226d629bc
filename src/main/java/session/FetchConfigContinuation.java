package session;

/**
 * Resumable frame for continueFetch; it keeps the owner and the last resumed result.
 */
public final class FetchConfigContinuation extends r7.c_2 {
    public final SessionConfigFetcher owner;

    public int stateFlags;

    public Object result;

    public P7.a_2 state;

    public Object resumeValue;

    public FetchConfigContinuation(SessionConfigFetcher fetcher, p7.d_2 completion) {
        super(completion);
        this.owner = fetcher;
    }

    @Override
    public final Object p(Object result) {
        this.resumeValue = result;
        // The sign bit of stateFlags is set on every resume, before continueFetch is re-entered
        // with this same frame.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.continueFetch(this);
    }
}
