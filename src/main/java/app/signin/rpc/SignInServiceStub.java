/*
 * Server side of a binder interface. onTransact unmarshals each call by code: ordinary codes must
 * carry the matching interface token, and higher codes go to Binder first. Code 8 decodes a
 * ResolveRequest and posts a TaskRunnable to the handler of this object as a SignInServiceImpl, so
 * the work runs on that handler's thread. Codes 3, 4, 6, 7 and 9 only read their arguments. Every
 * recognised code replies with an empty no-exception result.
 */
package app.signin.rpc;

import api.SignInServiceImpl;
import auth.AuthStatus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import ipc.ParcelReader;
import tasks.TaskRunnable;

public abstract class SignInServiceStub extends Binder implements SignInService, IInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel src, Parcel dst, int flags) throws RemoteException {
        // 16777215 is 0xFFFFFF, Binder's LAST_CALL_TRANSACTION. Codes above it are system
        // transactions such as INTERFACE_TRANSACTION.
        if (code > 16777215) {
            // If Binder does not handle a system code, control falls through to the switch, whose
            // default returns false, and no interface check is made.
            if (super.onTransact(code, src, dst, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the caller's interface token does not
            // match this descriptor.
            src.enforceInterface(getInterfaceDescriptor());
        }

        // Only code 8 is acted on; the other replies are read and dropped.
        switch (code) {
            case 8:
                ResolveRequest request = ParcelReader.createParcelable(src, ResolveRequest.CREATOR);
                ParcelReader.enforceNoDataAvail(src);
                // Only a SignInServiceImpl can handle code 8; for any other subclass this cast
                // throws ClassCastException.
                SignInServiceImpl service = (SignInServiceImpl) this;
                // post returns at once, so the reply below is written before the task runs.
                service.handler.post(new TaskRunnable(service, request, 12, false));
                break;
            case 4:
                Status status3 = ParcelReader.createParcelable(src, Status.CREATOR);
                ParcelReader.enforceNoDataAvail(src);
                break;
            case 6:
                Status status4 = ParcelReader.createParcelable(src, Status.CREATOR);
                ParcelReader.enforceNoDataAvail(src);
                break;
            case 7:
                Status status5 = ParcelReader.createParcelable(src, Status.CREATOR);
                GoogleSignInAccount account = ParcelReader.createParcelable(src, GoogleSignInAccount.CREATOR);
                ParcelReader.enforceNoDataAvail(src);
                break;
            case 3:
                AuthStatus status2 = ParcelReader.createParcelable(src, AuthStatus.CREATOR);
                ActivityResult result = ParcelReader.createParcelable(src, ActivityResult.CREATOR);
                ParcelReader.enforceNoDataAvail(src);
                break;
            case 9:
                ItemList list = ParcelReader.createParcelable(src, ItemList.CREATOR);
                ParcelReader.enforceNoDataAvail(src);
                break;
            default:
                // Unknown codes return false and write no reply.
                return false;
        }

        // Every recognised code gets this empty success reply, including those whose arguments are
        // dropped.
        dst.writeNoException();
        return true;
    }
}
