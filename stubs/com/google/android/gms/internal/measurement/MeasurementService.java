// Stands in for the Play-services measurement service interface (IAppMeasurementDynamiteService),
// the part the app's listener registration calls.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public interface MeasurementService {
    void registerOnMeasurementEventListener(j0_2 listener) throws RemoteException;
}
