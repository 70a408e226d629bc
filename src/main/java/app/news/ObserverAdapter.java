/*
 * Makes a news section Parcelable so it can travel in a Bundle or Intent. writeToParcel and
 * CREATOR must read and write the two strings in the same order.
 */
package app.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news section: the tag that selects its items and the name shown for it.
 */
public final class ObserverAdapter implements Parcelable {
    public static final Creator<ObserverAdapter> CREATOR = new Creator<ObserverAdapter>() {
        @Override
        public ObserverAdapter createFromParcel(Parcel in) {
            // Reads tag first and then displayName, as writeToParcel writes them; swapping one
            // side without the other would swap the two fields.
            return new ObserverAdapter(in.readString(), in.readString());
        }

        @Override
        public ObserverAdapter[] newArray(int size) {
            return new ObserverAdapter[size];
        }
    };

    public final String tag;
    public final String displayName;

    public ObserverAdapter(String tag, String displayName) {
        this.tag = tag;
        this.displayName = displayName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(displayName);
    }
}
