/*
 * Parcelable list setup holding a size, an enabled flag, four enum choices, a column count and a
 * spacing, written in a fixed sequence.
 */
package app.vouchers;

import parcelables.ParcelableFactory;

import android.os.Parcel;
import android.os.Parcelable;

public final class ListConfig implements Parcelable {
    public float width;
    public float height;
    public boolean enabled;
    public BackgroundStyle style;
    public MembershipFilter filter;
    public TaskStatus statusFilter;
    public RewardCategory category;
    public int columns;
    public int spacing;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        // Enums travel as ordinals, with -1 for null; reordering any enum's constants changes
        // which value an existing parcel decodes to.
        dest.writeInt(this.style == null ? -1 : this.style.ordinal());
        dest.writeInt(this.filter == null ? -1 : this.filter.ordinal());
        // category is written before statusFilter, the reverse of the field order, and a reader
        // must follow this sequence.
        dest.writeInt(this.category == null ? -1 : this.category.ordinal());
        dest.writeInt(this.statusFilter == null ? -1 : this.statusFilter.ordinal());
        dest.writeInt(this.columns);
        dest.writeInt(this.spacing);
    }

    public static final Creator<ListConfig> CREATOR = new ParcelableFactory(16);
}
