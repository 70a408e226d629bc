// Stands in for the Play-services SafeParcelable creators that R8 merged into one class (the
// play-services AARs are served on Google's repository but need Play services at run time): kind 4
// reads a marker's options, kind 10 a user-property record, back from the field-header format that
// parcel.ParcelWriter writes.
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import app.loyalty.config.UserPropertyRecord;
import app.marker.MarkerOptions;
import app.marker.ObjectWrapper;
import wrapper.RemoteObjectWrapper;

/**
 * Reads a marker's options (kind 4) or a user-property record (kind 10) field by field, using each
 * header's id to pick the field and its size to skip to the next.
 */
public final class ParcelCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /** The size of the field whose header was just read. */
    private static int fieldSize(Parcel in, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : (header >>> 16) & 0xFFFF;
    }

    /** Field types of a user-property record by id: S string, L long, I int, B boolean, O Boolean, A string list. */
    private static final String RECORD_FIELDS = "??SSSSLLSBBLSLLIB?BS?OLASSSSBLISI?LSS";

    private static UserPropertyRecord readRecord(Parcel in) {
        // Unlike Play services' SafeParcelReader, which throws unless this outer header carries
        // the object-header id and its end fits the parcel, this stub (here and for markers) uses
        // only the size.
        int end = fieldSize(in, in.readInt());
        end += in.dataPosition();
        Object[] f = new Object[RECORD_FIELDS.length()];
        while (in.dataPosition() < end) {
            int header = in.readInt();
            int size = fieldSize(in, header);
            int next = in.dataPosition() + size;
            int id = header & 0xFFFF;
            char type = id < RECORD_FIELDS.length() ? RECORD_FIELDS.charAt(id) : '?';
            switch (type) {
                case 'S': f[id] = in.readString(); break;
                case 'L': f[id] = in.readLong(); break;
                case 'I': f[id] = in.readInt(); break;
                case 'B': case 'O': f[id] = in.readInt() != 0; break;
                case 'A': f[id] = in.createStringArrayList(); break;
                default: break;
            }
            in.setDataPosition(next);
        }
        in.setDataPosition(end);
        return new UserPropertyRecord((String) f[2], (String) f[3], (String) f[4], (String) f[5], l(f[6]), l(f[7]),
                (String) f[8], b(f[9]), b(f[10]), l(f[11]), (String) f[12], l(f[13]), l(f[14]), i(f[15]), b(f[16]),
                b(f[18]), (String) f[19], (Boolean) f[21], l(f[22]), (ArrayList) f[23], (String) f[24], (String) f[25],
                (String) f[26], (String) f[27], b(f[28]), l(f[29]), i(f[30]), (String) f[31], i(f[32]), l(f[34]),
                (String) f[35], (String) f[36]);
    }

    private static long l(Object value) {
        return value == null ? 0L : (Long) value;
    }

    private static int i(Object value) {
        return value == null ? 0 : (Integer) value;
    }

    private static boolean b(Object value) {
        return value != null && (Boolean) value;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        if (kind == 10) {
            return readRecord(in);
        }
        if (kind != 4) {
            throw new IllegalStateException("No parcel form of kind " + kind);
        }
        int end = fieldSize(in, in.readInt());
        end += in.dataPosition();
        MarkerOptions options = new MarkerOptions();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            int size = fieldSize(in, header);
            int next = in.dataPosition() + size;
            switch (header & 0xFFFF) {
                case 2: options.position = LatLng.CREATOR.createFromParcel(in); break;
                case 3: options.title = in.readString(); break;
                case 4: options.snippet = in.readString(); break;
                case 5: options.icon = new ObjectWrapper(RemoteObjectWrapper.asInterface(in.readStrongBinder())); break;
                case 6: options.anchorU = in.readFloat(); break;
                case 7: options.anchorV = in.readFloat(); break;
                case 8: options.draggable = in.readInt() != 0; break;
                case 9: options.visible = in.readInt() != 0; break;
                case 10: options.flat = in.readInt() != 0; break;
                case 11: options.rotation = in.readFloat(); break;
                case 12: options.infoWindowAnchorU = in.readFloat(); break;
                case 13: options.infoWindowAnchorV = in.readFloat(); break;
                case 14: options.alpha = in.readFloat(); break;
                case 15: options.zIndex = in.readFloat(); break;
                case 17: options.color = in.readInt(); break;
                case 18: options.infoWindow = (android.view.View) RemoteObjectWrapper.unwrap(RemoteObjectWrapper.asInterface(in.readStrongBinder())); break;
                case 19: options.rank = in.readInt(); break;
                case 20: options.groupId = in.readString(); break;
                case 21: options.elevation = in.readFloat(); break;
                default: break;
            }
            in.setDataPosition(next);
        }
        // Play services throws unless reading ended exactly at the object's end; this stub just
        // moves there.
        in.setDataPosition(end);
        return options;
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 10) {
            return new UserPropertyRecord[size];
        }
        if (kind != 4) {
            throw new IllegalStateException("No parcel form of kind " + kind);
        }
        return new MarkerOptions[size];
    }
}
