/*
 * Parcelable pairing a label with a list of strings. It is written as an enclosed object in which
 * field 1 is the string list and field 2 is the label.
 */
package app.signin.rpc;

import parcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import parcelable.AbstractParcelable;
import creators.CreatorFactory;

public final class ItemList extends AbstractParcelable {

    public static final Parcelable.Creator<ItemList> CREATOR = new CreatorFactory(14);
    public final List items;
    public final String label;

    public ItemList(String label, ArrayList items) {
        this.items = items;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int startOffset = ParcelWriter.beginObjectHeader(parcel, 20293);

        List items = this.items;
        // A null list is skipped, so field 1 is left out of the parcel entirely. An empty list is
        // still written.
        if (items != null) {
            // The list gets its own begin/finish pair under id 1 instead of a fixed-size header,
            // because its length varies.
            int fheaderPos = ParcelWriter.beginObjectHeader(parcel, 1);
            parcel.writeStringList(items);
            ParcelWriter.finishObjectHeader(parcel, fheaderPos);
        }

        ParcelWriter.writeString(parcel, 2, this.label);

        ParcelWriter.finishObjectHeader(parcel, startOffset);
    }
}
