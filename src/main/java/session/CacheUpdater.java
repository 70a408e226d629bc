/*
 * Sets or removes one preference key within an edit of MutablePreferences, then hands the edited
 * preferences to ConfigUpdater.applyPreferences. The constructor captures value, key and updater.
 * l clones them into a new instance bound to a given preferences object, and h calls l and then p
 * on that clone.
 */
package session;

import x7.p_2;
import y7.g_2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CacheUpdater extends r7.h_2 implements p_2 {
    public final Object value;

    public final Preferences.Key key;

    public final ConfigUpdater updater;

    /**
     * Set only by l, and p casts it to MutablePreferences, so it must be bound before p runs.
     */
    public Object prefs;

    public CacheUpdater(Object value, Preferences.Key key, ConfigUpdater updater, Continuation completion) {
        super(2, completion);
        this.value = value;
        this.key = key;
        this.updater = updater;
    }

    @Override
    public final Object h(Object p1, Object p2) {
        return ((CacheUpdater) l((MutablePreferences) p1, (Continuation) p2)).p(Unit.INSTANCE);
    }

    @Override
    public final Continuation l(Object value, Continuation completion) {
        CacheUpdater updater = new CacheUpdater(this.value, this.key, this.updater, completion);
        updater.prefs = value;
        return updater;
    }

    @Override
    public final Object p(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here before any key is touched.
        ResultKt.throwOnFailure(result);

        MutablePreferences prefs = (MutablePreferences) this.prefs;
        Preferences.Key key = this.key;
        Object value = this.value;

        // A null value removes the key instead of storing it
        if (value != null) {
            // getClass throws NullPointerException if prefs was never bound.
            prefs.getClass();
            g_2.f("key", key);
            prefs.set(key, value);
        } else {
            prefs.getClass();
            g_2.f("key", key);
            prefs.remove(key);
        }

        // Runs after either branch, so a removal is applied just as a write is.
        ConfigUpdater.applyPreferences(this.updater, prefs);
        return Unit.INSTANCE;
    }
}
