/*
 * Parcelable view setup that combines orientation, layout and reward type with four state flags,
 * an optional NameValuePair label, a position and a ratio.
 */
package app.vouchers;

import parcelables.ParcelableFactory;

import android.os.Parcel;
import android.os.Parcelable;

public final class ViewConfig implements Parcelable {
    public Orientation orientation;
    public LayoutMode layout;
    public RewardType rewardType;
    public boolean visible;
    public boolean clickable;
    public boolean selected;
    public boolean enabled;
    public NameValuePair label;
    public int position;
    public float ratio;

    /**
     * Only the three enums and the ratio come from arguments, and the view starts visible and
     * clickable.
     */
    public ViewConfig(Orientation orientation, LayoutMode layout, RewardType rewardType, float ratio) {
        this.orientation = orientation;
        this.layout = layout;
        this.rewardType = rewardType;
        this.visible = true;
        this.clickable = true;
        this.selected = false; // default state
        this.enabled = false; // default state
        this.label = null; // default state
        this.position = 0; // default state
        this.ratio = ratio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the enums as ordinals or -1 for null, then the label, then the four flags as
        // bytes, then position and ratio. This differs from the field order, and a reader must
        // follow it.
        dest.writeInt(this.orientation == null ? -1 : this.orientation.ordinal());
        dest.writeInt(this.layout == null ? -1 : this.layout.ordinal());
        dest.writeInt(this.rewardType == null ? -1 : this.rewardType.ordinal());
        dest.writeParcelable(this.label, flags);
        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeByte((byte) (this.clickable ? 1 : 0));
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeInt(this.position);
        dest.writeFloat(this.ratio);
    }

    /**
     * Leaves every field at its Java default, so the enums are null and get written as -1.
     */
    public ViewConfig() {}

    public static final Creator<ViewConfig> CREATOR = new ParcelableFactory(17);
}
