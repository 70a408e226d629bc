/*
 * Carries a news source, a section parcelable, a position and a scroll ratio across a Parcel.
 * writeToParcel and CREATOR must handle the fields in the same order: source ordinal, section,
 * position, then scrollRatio. Changing one side without the other misreads every later field.
 */
package app.news;

import android.os.Parcel;
import android.os.Parcelable;

public final class NewsItemState implements Parcelable {
    public static final Creator<NewsItemState> CREATOR = new Creator<NewsItemState>() {
        @Override
        public NewsItemState createFromParcel(Parcel in) {
            NewsItemState newsItemState = new NewsItemState();
            int i;
            i = in.readInt();
            // A stored -1 means null. Any other value indexes NewsSource.values(), so reordering
            // the enum's constants changes what a saved parcel restores.
            newsItemState.source = (i == -1) ? null : NewsSource.values()[i];
            newsItemState.section = (ObserverAdapter) in.readParcelable(ObserverAdapter.class.getClassLoader());
            newsItemState.position = in.readInt();
            newsItemState.scrollRatio = in.readFloat();
            return newsItemState;
        }

        @Override
        public NewsItemState[] newArray(int size) {
            return new NewsItemState[size];
        }
    };

    public NewsSource source;
    public int position;
    public float scrollRatio;
    public ObserverAdapter section;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The source is stored as its ordinal, with -1 standing in for null.
        dest.writeInt(this.source == null ? -1 : this.source.ordinal());
        dest.writeParcelable(this.section, flags);
        dest.writeInt(this.position);
        dest.writeFloat(this.scrollRatio);
    }
}
