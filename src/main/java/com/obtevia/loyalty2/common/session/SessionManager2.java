package com.obtevia.loyalty2.common.session;

import tasks.DispatchRunnable;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Holds the single persisted UserSession and notifies listeners when the signed-in username
 * changes.
 */
public final class SessionManager2 {
    public static SessionManager2 instance;

    /**
     * Gets the current instance
     *
     * @return the instance
     */
    public static synchronized SessionManager2 getInstance() {
        // The instance field must be assigned before first use. Otherwise this throws instead of
        // returning null.
        if (instance == null) {
            throw new IllegalStateException("Uninitialized component");
        }

        return instance;
    }

    /* Key to denote user related preferences. */
    private static final String KEY_USER = "com.obtevia.loyalty.session";
    /**
     * Key of the session JSON inside the preferences file named by KEY_USER.
     */
    private static final String KEY_USER_2 = "ct_u";

    public final SharedPreferences prefs;
    public final Gson gson;

    public final Handler mainHandler;

    public UserSession currentSession;

    public final ArrayList<SessionListener> listeners;

    public SessionManager2(final Context context) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.gson = new Gson();
        this.listeners = new ArrayList<>();

        this.prefs = context.getSharedPreferences(KEY_USER, Context.MODE_PRIVATE);
        // The stored session is available immediately after construction.
        loadSession();
    }

    public synchronized void loadSession() {
        final String content = prefs.getString(KEY_USER_2, null);

        try {
            final Type type = new SessionTypeToken().getType();
            final TypeToken<?> token = TypeToken.get(type);
            // No stored value means no session. If reading fails with r_2, the stored data is also
            // treated as no session.
            currentSession = content == null ? null : gson.fromJson(new StringReader(content), token.getType());
        } catch (final JsonParseException e) {
            currentSession = null;
        }
    }

    /**
     * Sets a new session
     *
     * @param session {@link UserSession} if session is invalid or expired, it will be rejected
     * @return {@code true} if write succeeds, {@code false} otherwise
     */
    public synchronized boolean saveSession(UserSession session) {
        // Username before the change, used to decide whether listeners must be told.
        final String original = currentSession == null ? null : currentSession.getUsername();

        // An invalid or expired session is saved as null, which logs the user out instead of
        // storing it.
        if (session != null && !session.isValid()) {
            Log.w("wb_l_sm", "set: Invalid user session or expired");
            session = null;
        }

        // commit() writes synchronously, so the returned flag reflects whether the write
        // succeeded.
        final boolean written = prefs.edit().putString(KEY_USER_2, gson.toJson(session)).commit();
        if (written) {
            // Ensure the data is represented correctly
            loadSession();
        } else {
            // Ensure the value is in-memory
            currentSession = session;
        }

        // WARNING: Always call on callbacks on main thread
        final String finalName = currentSession == null ? null : currentSession.getUsername();
        // Null-safe inequality. null→"a" or "a"→null notifies, while "a"→"a" with a new token does
        // not.
        if ((original != null && !original.equals(finalName)) || (finalName != null && !finalName.equals(original))) {
            mainHandler.post(new DispatchRunnable(16, this));
        }

        return written;
    }
}
