/*
 * Carries a layout configuration across a Parcel: orientation, source, view mode, section,
 * position, scroll ratio, five flags and maxVisible. CREATOR reads the fields back in exactly the
 * order writeToParcel writes them, and the two must change together.
 */
package app.news;

import android.os.Parcel;
import android.os.Parcelable;

public final class NewsLayoutState implements Parcelable {
    public static final Creator<NewsLayoutState> CREATOR = new Creator<NewsLayoutState>() {
        @Override
        public NewsLayoutState createFromParcel(Parcel in) {
            NewsLayoutState item = new NewsLayoutState();
            int ordinal = in.readInt();
            // Each enum is read as an ordinal, with -1 meaning null. Orientation, source and
            // viewMode come in the same order they were written.
            item.orientation = (ordinal == -1) ? null : Orientation.values()[ordinal];
            ordinal = in.readInt();
            item.source = (ordinal == -1) ? null : NewsSource.values()[ordinal];
            ordinal = in.readInt();
            item.viewMode = (ordinal == -1) ? null : ViewMode.values()[ordinal];
            item.section = (ObserverAdapter) in.readParcelable(ObserverAdapter.class.getClassLoader());
            item.position = in.readInt();
            item.scrollRatio = in.readFloat();
            // Each boolean takes one byte, and any nonzero byte reads as true.
            item.flagOne = in.readByte() != 0;
            item.flagTwo = in.readByte() != 0;
            item.flagThree = in.readByte() != 0;
            item.showMore = in.readByte() != 0;
            item.showLink = in.readByte() != 0;
            item.maxVisible = in.readInt();
            return item;
        }

        @Override
        public NewsLayoutState[] newArray(int size) {
            return new NewsLayoutState[size];
        }
    };

    public Orientation orientation;
    public NewsSource source;
    public int position;
    public float scrollRatio;
    public ObserverAdapter section;
    public int maxVisible;
    public boolean flagOne;
    public boolean flagTwo;
    public boolean flagThree;
    /** Whether the list ends with a "show more" card after its last shown item. */
    public boolean showMore;
    /** Whether each news card shows its link. */
    public boolean showLink;
    public ViewMode viewMode;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order is three enum ordinals, then section, position, scrollRatio, five flag
        // bytes and maxVisible. A new field must go at the same position here and in
        // createFromParcel.
        dest.writeInt(orientation == null ? -1 : this.orientation.ordinal());
        dest.writeInt(source == null ? -1 : this.source.ordinal());
        dest.writeInt(viewMode == null ? -1 : this.viewMode.ordinal());
        dest.writeParcelable(section, flags);
        dest.writeInt(position);
        dest.writeFloat(scrollRatio);
        // The flags are written as 1 or 0, matching the nonzero test used when reading.
        dest.writeByte(flagOne ? (byte) 1 : (byte) 0);
        dest.writeByte(flagTwo ? (byte) 1 : (byte) 0);
        dest.writeByte(flagThree ? (byte) 1 : (byte) 0);
        dest.writeByte(showMore ? (byte) 1 : (byte) 0);
        dest.writeByte(showLink ? (byte) 1 : (byte) 0);
        dest.writeInt(maxVisible);
    }
}
