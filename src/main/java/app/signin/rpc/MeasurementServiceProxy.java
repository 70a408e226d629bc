/*
 * Thin subclass whose constructor passes the binder, descriptor string and version unchanged to
 * F_2.
 */
package app.signin.rpc;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.F_2;

public final class MeasurementServiceProxy extends F_2 {

    public MeasurementServiceProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
