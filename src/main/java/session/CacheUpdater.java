package session;

import x7.p_2;
import y7.g_2;

public final class CacheUpdater extends r7.h_2 implements p_2 {
    public final Object value;

    public final e0.d_2 key;

    public final ConfigUpdater updater;

    public Object prefs;

    public CacheUpdater(Object value, e0.d_2 key, ConfigUpdater updater, p7.d_2 completion) {
        super(2, completion);
        this.value = value;
        this.key = key;
        this.updater = updater;
    }

    @Override
    public final Object h(Object p1, Object p2) {
        return ((CacheUpdater) l((e0.b_2) p1, (p7.d_2) p2)).p(m7.m_2.a);
    }

    @Override
    public final p7.d_2 l(Object value, p7.d_2 completion) {
        // Copies value, key and updater; only prefs differs per invocation, taken from the first
        // argument.
        CacheUpdater updater = new CacheUpdater(this.value, this.key, this.updater, completion);
        updater.prefs = value;
        return updater;
    }

    @Override
    public final Object p(Object result) {
        q7.a_2 suspended = q7.a_2.COROUTINE_SUSPENDED;
        L5.a_2.Q(result);

        e0.b_2 prefs = (e0.b_2) this.prefs;
        e0.d_2 key = this.key;
        Object value = this.value;

        // A null value removes the key instead of storing it
        if (value != null) {
            // getClass throws if prefs is null, before any key is written.
            prefs.getClass();
            g_2.f("key", key);
            prefs.c(key, value);
        } else {
            prefs.getClass();
            g_2.f("key", key);
            prefs.a();
            prefs.a.remove(key);
        }

        // Runs after the write or removal, so applyPreferences always sees the changed prefs.
        ConfigUpdater.applyPreferences(this.updater, prefs);
        return m7.m_2.a;
    }
}
