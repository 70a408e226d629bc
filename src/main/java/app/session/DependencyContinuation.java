/*
 * Continuation object for SessionRegistry.collectSubscribers that keeps the call's local values in
 * fields across suspensions.
 */
package app.session;

import sync.Mutex;

import callbacks.ResultCallback;

import coroutines.ContinuationBase;

import java.util.Iterator;
import java.util.Map;

public final class DependencyContinuation extends ContinuationBase {
    public Map dependencies;
    public Iterator iterator;
    public SessionService service;
    public Mutex mutex;
    public Map subscribers;
    public Object input;
    public Object result;
    /**
     * Holds the resume point of the suspended call.
     */
    public int label;
    public final SessionRegistry owner;

    public DependencyContinuation(SessionRegistry owner, ResultCallback continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Stores the value to resume with, sets the top bit of label while keeping the lower bits, and
     * re-enters collectSubscribers with this same object so the call continues from its saved
     * fields.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        // Re-enter the owner's suspending call with this continuation.
        return owner.collectSubscribers(this);
    }
}
