// Stands in for Firebase Performance's Timer (com.google.firebase.perf.util.Timer; Firebase
// Performance needs a Firebase project at run time): a start time and the time elapsed since.
// Like the real Timer it is Parcelable, so it can travel in a Parcelable field.
package com.google.firebase.perf.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

public final class q_2 implements Parcelable {
    /** Wall-clock start time in microseconds since the epoch. */
    public long n;
    /** Monotonic start time in nanoseconds. */
    private long startNanos;

    public static final Parcelable.Creator<q_2> CREATOR = new Parcelable.Creator<q_2>() {
        @Override
        public q_2 createFromParcel(Parcel in) {
            q_2 timer = new q_2();
            timer.n = in.readLong();
            timer.startNanos = in.readLong();
            return timer;
        }

        @Override
        public q_2[] newArray(int size) {
            return new q_2[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(n);
        out.writeLong(startNanos);
    }
}
