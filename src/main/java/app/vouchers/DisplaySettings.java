/*
 * Parcelable holder for a display scale and four show flags, written as one float followed by four
 * bytes.
 */
package app.vouchers;

import parcelables.ParcelableFactory;

import android.os.Parcel;
import android.os.Parcelable;

public final class DisplaySettings implements Parcelable {
    public float scale;
    public boolean showTitle;
    public boolean showSubtitle;
    public boolean showImage;
    public boolean showPrice;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.scale);
        // Each flag takes one byte, 1 for true and 0 for false; a reader must take the float and
        // the four bytes in this order.
        dest.writeByte((byte) (this.showTitle ? 1 : 0));
        dest.writeByte((byte) (this.showSubtitle ? 1 : 0));
        dest.writeByte((byte) (this.showImage ? 1 : 0));
        dest.writeByte((byte) (this.showPrice ? 1 : 0));
    }

    public static final Creator<DisplaySettings> CREATOR = new ParcelableFactory(15);
}
