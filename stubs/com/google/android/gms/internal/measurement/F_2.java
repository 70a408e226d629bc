// Stands in for the Play-services binder proxy base (the base of every GMS AIDL proxy; no registry
// serves it outside the Play-services AARs): writes the interface token and runs transactions on
// the remote binder.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class F_2 implements IInterface {
    public final IBinder n;
    public final String o;

    public F_2(IBinder binder, String descriptor, int version) {
        this.n = binder;
        this.o = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return n;
    }

    /** Obtains a request parcel that starts with the interface token. */
    public final Parcel B() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(o);
        return data;
    }

    /** Transacts and returns the reply, after reading any exception the remote side wrote. */
    public final Parcel g(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            n.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** Transacts a call with no result. */
    public final void E(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            n.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
