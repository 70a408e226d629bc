/*
 * Holds the suspended state of SessionConfigFetcher.continueFetch. On resume, p stores the result,
 * sets the top bit of stateFlags and calls continueFetch again with this object, whose result and
 * Mutex fields stay available to it.
 */
package session;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

public final class FetchConfigContinuation extends r7.c_2 {
    public final SessionConfigFetcher owner;

    public int stateFlags;

    public Object result;

    public Mutex state;

    public Object resumeValue;

    public FetchConfigContinuation(SessionConfigFetcher fetcher, Continuation completion) {
        super(completion);
        this.owner = fetcher;
    }

    @Override
    public final Object p(Object result) {
        this.resumeValue = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.continueFetch(this);
    }
}
