/*
 * One inbox message that can pass between Android components as a Parcel. writeToParcel and
 * CREATOR must handle the fields in the same order. A missing timestamp is written as
 * Long.MIN_VALUE and read back as null.
 */
package app.inbox.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * One inbox message as the inbox screens show it. timestamp is null when the message has no time.
 */
public final class FeedItem implements Parcelable {
    public static final Creator<FeedItem> CREATOR = new Creator<FeedItem>() {
        @Override
        public FeedItem createFromParcel(Parcel in) {
            // These reads must match the write order in writeToParcel field for field. A read out
            // of step would hand the wrong values to every later field.
            long id = in.readLong();
            String title = in.readString();
            String body = in.readString();
            String imageUrl = in.readString();
            long millis = in.readLong();
            boolean isRead = in.readInt() != 0;
            String userId = in.readString();
            String category = in.readString();
            Calendar timestamp = null;
            // Long.MIN_VALUE marks a message that has no timestamp, so one written without a time
            // comes back with a null timestamp.
            if (millis != Long.MIN_VALUE) {
                // Only the instant in milliseconds crosses the parcel. The new Calendar takes the
                // device's default time zone and locale, whatever the original Calendar had.
                timestamp = Calendar.getInstance();
                timestamp.setTimeInMillis(millis);
            }
            return new FeedItem(id, title, body, imageUrl, timestamp, isRead, userId, category);
        }

        @Override
        public FeedItem[] newArray(int size) {
            return new FeedItem[size];
        }
    };

    public final long id;
    public final String title;
    public final String body;
    public final String imageUrl;
    public final Calendar timestamp;
    public final boolean isRead;
    public final String userId;
    public final String category;

    public FeedItem(long id, String title, String body, String imageUrl, Calendar timestamp, boolean isRead,
                    String userId, String category) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.timestamp = timestamp;
        this.isRead = isRead;
        this.userId = userId;
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(imageUrl);
        // Writes Long.MIN_VALUE as the marker when there is no timestamp; CREATOR reads it back as
        // null.
        dest.writeLong(timestamp == null ? Long.MIN_VALUE : timestamp.getTimeInMillis());
        // Stores the boolean as an int, 1 or 0; any non-zero value reads back as true.
        dest.writeInt(isRead ? 1 : 0);
        dest.writeString(userId);
        dest.writeString(category);
    }
}
