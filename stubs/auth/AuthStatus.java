// Stands in for Play-services basement's ConnectionResult (named AuthStatus in this code): the
// outcome of a connection to Play services (0 is success), with an optional resolution and
// message, in the SafeParcelable field format.
package auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import ipc.ParcelReader;
import parcel.ParcelWriter;
import parcelable.AbstractParcelable;

public final class AuthStatus extends AbstractParcelable {
    public static final int SUCCESS = 0;

    public static final Parcelable.Creator<AuthStatus> CREATOR = new Parcelable.Creator<AuthStatus>() {
        @Override
        public AuthStatus createFromParcel(Parcel in) {
            int end = ParcelReader.objectEnd(in);
            int statusCode = 0;
            PendingIntent resolution = null;
            String message = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                int next = ParcelReader.fieldSize(in, header);
                next += in.dataPosition();
                switch (header & 0xFFFF) {
                    case 2: statusCode = in.readInt(); break;
                    case 3: resolution = PendingIntent.CREATOR.createFromParcel(in); break;
                    case 4: message = in.readString(); break;
                    default: break;
                }
                in.setDataPosition(next);
            }
            in.setDataPosition(end);
            return new AuthStatus(statusCode, resolution, message);
        }

        @Override
        public AuthStatus[] newArray(int size) {
            return new AuthStatus[size];
        }
    };

    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public AuthStatus(int statusCode, PendingIntent resolution, String message) {
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(1);
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(statusCode);
        ParcelWriter.writeParcelable(out, 3, resolution, flags);
        ParcelWriter.writeString(out, 4, message);
        ParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public String toString() {
        // Puts the bare status number in the text, where Play services' ConnectionResult writes
        // the code's name instead, such as SUCCESS for 0.
        return "ConnectionResult{statusCode=" + statusCode + ", resolution=" + resolution + ", message=" + message + "}";
    }
}
