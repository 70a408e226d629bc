/*
 * On resume, p stores the result, sets the top bit of stateFlags and passes this same object back
 * into ConfigStore.load.
 */
package session;

import kotlin.coroutines.Continuation;

public final class ConfigStoreContinuation extends r7.c_2 {
    public final ConfigStore store;

    public ConfigStoreContinuation(ConfigStore store, Continuation callback) {
        super(callback);
        this.store = store;
    }

    public Object resumeValue;

    public int stateFlags;

    public ConfigStore source;

    @Override
    public final Object p(Object result) {
        this.resumeValue = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.store.load(this);
    }
}
