// Stands in for kotlinx.coroutines' MutexImpl under an R8 name: every call hands on to a library
// mutex, made locked or unlocked.
package sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.selects.SelectClause2;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Each call goes to the library Mutex made by Mutex(locked); passing true creates it already
 * locked.
 */
public final class DefaultMutex implements Mutex {
    public final kotlinx.coroutines.sync.Mutex delegate;

    public DefaultMutex(boolean locked) {
        delegate = MutexKt.Mutex(locked);
    }

    @Override
    public boolean isLocked() {
        return delegate.isLocked();
    }

    @Override
    public boolean tryLock(Object owner) {
        return delegate.tryLock(owner);
    }

    @Override
    public Object lock(Object owner, Continuation<? super Unit> continuation) {
        return delegate.lock(owner, continuation);
    }

    @Override
    public SelectClause2<Object, kotlinx.coroutines.sync.Mutex> getOnLock() {
        return delegate.getOnLock();
    }

    @Override
    public boolean holdsLock(Object owner) {
        return delegate.holdsLock(owner);
    }

    @Override
    public void unlock(Object owner) {
        delegate.unlock(owner);
    }
}
