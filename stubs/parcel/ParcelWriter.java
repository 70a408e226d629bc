// Stands in for Play-services basement's SafeParcelWriter: the field-header format of SafeParcelable
// objects (a header int holds the field id in its low 16 bits and the size in its high 16 bits;
// sizes of 0xFFFF or more follow as a separate int).
package parcel;

import android.os.Parcel;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Writes the header of a field of the given size. */
    public static void writeHeader(Parcel out, int id, int size) {
        if (size >= 0xFFFF) {
            out.writeInt(0xFFFF0000 | id);
            out.writeInt(size);
        } else {
            out.writeInt((size << 16) | id);
        }
    }

    /** Starts a field whose size is filled in by endHeader; returns its start position. */
    public static int beginHeader(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    /** Fills in the size of the field started at the given position. */
    public static void endHeader(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    /** Starts an object (or a variable-size field) with the given id; same as beginHeader. */
    public static int beginObjectHeader(Parcel out, int id) {
        return beginHeader(out, id);
    }

    /** Ends what beginObjectHeader started; same as endHeader. */
    public static void finishObjectHeader(Parcel out, int start) {
        endHeader(out, start);
    }

    /** Writes a string field; a null value writes nothing. */
    public static void writeString(Parcel out, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(out, id);
        out.writeString(value);
        endHeader(out, start);
    }

    /** Writes a Parcelable field in its own parcel form; a null value writes nothing. */
    public static void writeParcelable(Parcel out, int id, android.os.Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginHeader(out, id);
        value.writeToParcel(out, flags);
        endHeader(out, start);
    }

    /** Writes a binder field; a null binder writes nothing. */
    public static void writeBinder(Parcel out, int id, android.os.IBinder value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(out, id);
        out.writeStrongBinder(value);
        endHeader(out, start);
    }
}
