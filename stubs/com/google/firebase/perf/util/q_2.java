// Stands in for Firebase Performance's Timer (com.google.firebase.perf.util.Timer; Firebase
// Performance needs a Firebase project at run time): a start time and the time elapsed since.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public final class q_2 {
    /** Wall-clock start time in microseconds since the epoch. */
    public long n;
    /** Monotonic start time in nanoseconds. */
    private long startNanos;

    public q_2() {
        e();
    }

    /** Restarts the timer now. */
    public void e() {
        n = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        startNanos = System.nanoTime();
    }

    /** Microseconds elapsed since the start. */
    public long a() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startNanos);
    }
}
