// Stands in for Play-services' ResolveAccountResponse (named ConnectionInfo in this code): the
// account binder that a sign-in resolved to and the connection's outcome, in the SafeParcelable
// field format.
package connection;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import auth.AuthStatus;

import ipc.ParcelReader;
import parcel.ParcelWriter;
import parcelable.AbstractParcelable;

public final class ConnectionInfo extends AbstractParcelable {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new Parcelable.Creator<ConnectionInfo>() {
        @Override
        public ConnectionInfo createFromParcel(Parcel in) {
            int end = ParcelReader.objectEnd(in);
            IBinder accountAccessor = null;
            AuthStatus result = null;
            boolean saveDefaultAccount = false;
            boolean fromCrossClientAuth = false;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                int next = ParcelReader.fieldSize(in, header);
                next += in.dataPosition();
                switch (header & 0xFFFF) {
                    case 2: accountAccessor = in.readStrongBinder(); break;
                    case 3: result = AuthStatus.CREATOR.createFromParcel(in); break;
                    case 4: saveDefaultAccount = in.readInt() != 0; break;
                    case 5: fromCrossClientAuth = in.readInt() != 0; break;
                    // Field 1, the version code, is skipped here, whereas the real
                    // ResolveAccountResponse reads and keeps it.
                    default: break;
                }
                in.setDataPosition(next);
            }
            in.setDataPosition(end);
            return new ConnectionInfo(accountAccessor, result, saveDefaultAccount, fromCrossClientAuth);
        }

        @Override
        public ConnectionInfo[] newArray(int size) {
            return new ConnectionInfo[size];
        }
    };

    public final IBinder accountAccessor;
    public final AuthStatus connectionResult;
    public final boolean saveDefaultAccount;
    public final boolean fromCrossClientAuth;

    public ConnectionInfo(IBinder accountAccessor, AuthStatus connectionResult, boolean saveDefaultAccount,
            boolean fromCrossClientAuth) {
        this.accountAccessor = accountAccessor;
        this.connectionResult = connectionResult;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeHeader(out, 1, 4);
        // Version 1 is always written here, whereas the real class writes the version code it
        // holds.
        out.writeInt(1);
        ParcelWriter.writeBinder(out, 2, accountAccessor);
        ParcelWriter.writeParcelable(out, 3, connectionResult, flags);
        ParcelWriter.writeHeader(out, 4, 4);
        out.writeInt(saveDefaultAccount ? 1 : 0);
        ParcelWriter.writeHeader(out, 5, 4);
        out.writeInt(fromCrossClientAuth ? 1 : 0);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
