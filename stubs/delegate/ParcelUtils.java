// Stands in for Play-services maps' parcel helper (com.google.android.gms.internal.maps.zzc;
// play-services-maps is served as an AAR on Google's repository but needs Play services at run
// time): writes a nullable Parcelable or binder interface into a request parcel.
package delegate;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    /** Read by callers only to make sure this class is loaded; its value is not used. */
    public static final int CLASS_TOKEN = 1;

    private ParcelUtils() {
    }

    /** A presence flag (0 or 1), then the value's own parcel form. */
    public static void write(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    public static void writeStrongInterface(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
