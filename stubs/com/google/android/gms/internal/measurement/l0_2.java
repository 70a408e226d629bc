// Stands in for the Play-services measurement client (the SDK object behind AppMeasurementSdk; no
// registry serves it). Without a measurement service (h is null) it keeps registered listeners and
// hands each logged event to them, and logs it (android.util.Log).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class l0_2 {
    /** Log tag. */
    public final String a = "FA";
    /** Registered listeners as (app listener, wrapper) pairs. */
    public final List e = new ArrayList();
    /** The measurement service; null when there is none. */
    public MeasurementService h;

    private final List<j0_2> registered = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "measurement-worker");
        thread.setDaemon(true);
        return thread;
    });

    /** Runs a task on the client's worker thread. */
    public void e(Runnable task) {
        worker.execute(task);
    }

    void register(j0_2 listener) {
        synchronized (registered) {
            registered.add(listener);
        }
    }

    /** Logs an event and hands it to every registered listener, on the worker thread. */
    public void logEvent(String origin, String name, Bundle params) {
        long now = System.currentTimeMillis();
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        Log.i(a, "Logging event: origin=" + origin + ", name=" + name + ", params=" + copy);
        e(() -> {
            List<j0_2> listeners;
            synchronized (registered) {
                listeners = new ArrayList<>(registered);
            }
            for (j0_2 listener : listeners) {
                listener.onEvent(origin, name, copy, now);
            }
        });
    }

    /** The app listeners registered so far. */
    public List<Object> getListeners() {
        List<Object> result = new ArrayList<>();
        synchronized (e) {
            for (Object pair : e) {
                result.add(((Pair) pair).first);
            }
        }
        return result;
    }
}
