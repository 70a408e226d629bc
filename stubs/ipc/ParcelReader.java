// Stands in for Play-services basement's binder helpers (createParcelable, enforceNoDataAvail) and
// SafeParcelReader (the field-header reading that parcel.ParcelWriter's format needs), which R8
// merged: a header int holds a field id in its low 16 bits and the size in its high 16 bits, or
// 0xFFFF and the size in the next int.
package ipc;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReader {
    private ParcelReader() {
    }

    /** Reads a Parcelable that a binder call wrote after a presence flag; null when absent. */
    public static <T> T createParcelable(Parcel in, Parcelable.Creator<T> creator) {
        if (in.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(in);
    }

    /** Fails when a binder call's data has bytes left that nobody read. */
    public static void enforceNoDataAvail(Parcel in) {
        int left = in.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    /** The size of the field whose header was just read. */
    public static int fieldSize(Parcel in, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : (header >>> 16) & 0xFFFF;
    }

    /** Reads an object's header and returns the position where the object ends. */
    public static int objectEnd(Parcel in) {
        int size = fieldSize(in, in.readInt());
        return in.dataPosition() + size;
    }
}
