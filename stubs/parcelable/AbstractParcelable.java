// Stands in for Play-services basement's AbstractSafeParcelable: a Parcelable with no special
// contents.
package parcelable;

import android.os.Parcelable;

public abstract class AbstractParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
