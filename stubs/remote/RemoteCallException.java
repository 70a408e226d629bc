// Stands in for Play-services maps' RuntimeRemoteException (com.google.android.gms:play-services-maps
// is served as an AAR on Google's repository but needs Play services at run time): a failed binder
// call, rethrown unchecked.
package remote;

import android.os.RemoteException;

public final class RemoteCallException extends RuntimeException {
    public RemoteCallException(RemoteException cause, int flags) {
        super(cause);
    }
}
