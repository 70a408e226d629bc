/*
 * Carries the browser screen's URL, seven flags and an optional integer through a Parcel. The
 * creator made by CreatorFactory(16) has to read the fields back in exactly the order
 * writeToParcel emits them.
 */
package app.browser;

/**
 * Data transfer object containing the state of the {@link com.obtevia.loyalty2.browser.BrowserActivity}.
 */
public final class BrowserState implements android.os.Parcelable {

    public java.lang.String url;
    public static final android.os.Parcelable.Creator<app.browser.BrowserState> CREATOR = new creators.CreatorFactory(16);
    public boolean active;
    public boolean enabled;
    public boolean loaded;
    public boolean locked;
    public boolean pending;
    public boolean secure;
    public boolean visible;

    public java.lang.Integer value;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final android.os.Parcel dest, final int flags) {
        // The order on the wire is url, enabled, visible, loaded, pending, secure, locked, active,
        // value. This differs from declaration order, so reordering these lines changes the
        // format.
        dest.writeString(url);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (loaded ? 1 : 0));
        dest.writeByte((byte) (pending ? 1 : 0));
        dest.writeByte((byte) (secure ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeByte((byte) (active ? 1 : 0));
        // writeValue tags the value with its type, so a null value survives the round trip.
        dest.writeValue(value);
    }
}
