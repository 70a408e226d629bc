/*
 * On resume, p records the result, sets the top bit of stateFlags and re-enters
 * ConfigUpdater.update with this object and null for the other two arguments.
 */
package session;

import kotlin.coroutines.Continuation;

public final class UpdateContinuation extends r7.c_2 {
    public final ConfigUpdater owner;

    public UpdateContinuation(ConfigUpdater updater, Continuation callback) {
        super(callback);
        this.owner = updater;
    }

    public int stateFlags;
    public Object resumeValue;

    @Override
    public final Object p(Object result) {
        this.resumeValue = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.update(null, null, this);
    }
}
