// Stands in for the Play-services measurement client task (R8-merged, selected by kind); kind 1
// registers an event listener with the client.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public final class m0_2 implements Runnable {
    public final l0_2 client;
    public final j0_2 listener;
    public final int kind;

    public m0_2(l0_2 client, j0_2 listener, int kind) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        MeasurementService service = client.h;
        if (service != null) {
            try {
                service.registerOnMeasurementEventListener(listener);
                return;
            } catch (RemoteException e) {
                Log.w(client.a, "Failed to register event listener with the measurement service", e);
            }
        }
        client.register(listener);
    }
}
