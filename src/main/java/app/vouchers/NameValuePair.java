/*
 * Parcelable pair of label and value strings, written with the label first.
 */
package app.vouchers;

import parcelables.ParcelableFactory;

import android.os.Parcel;
import android.os.Parcelable;

public final class NameValuePair implements Parcelable {

    public String label;
    public String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so either field may be null in the parcel.
        dest.writeString(label);
        dest.writeString(value);
    }

    public static final Creator<NameValuePair> CREATOR = new ParcelableFactory(14);
}
