/*
 * Parcelable holding a request code, a result code and a result Intent. It is written as a tagged
 * object: an opening header, fields 1 and 2 as ints, field 3 as a nested parcelable, then a
 * closing call on the header.
 */
package app.signin.rpc;

import parcel.ParcelWriter;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parcelable.AbstractParcelable;
import creators.CreatorFactory;

public final class ActivityResult extends AbstractParcelable {

    public static final Parcelable.Creator<ActivityResult> CREATOR = new CreatorFactory(13);
    public final int requestCode;
    public final int resultCode;

    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned offset has to be handed to finishObjectHeader once every field is written.
        int startOffset = ParcelWriter.beginObjectHeader(parcel, 20293);

        // The header for field 1 declares 4 bytes, matching the int written next.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(requestCode);

        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(resultCode);

        ParcelWriter.writeParcelable(parcel, 3, data, flags);

        ParcelWriter.finishObjectHeader(parcel, startOffset);
    }
}
