/*
 * Parcelable request carrying a sequence number, an AuthStatus and a ConnectionInfo. Field 1 is
 * the int, and fields 2 and 3 are nested parcelables. SignInServiceStub decodes it for transaction
 * code 8 and hands it to a posted task.
 */
package app.signin.rpc;

import parcel.ParcelWriter;

import auth.AuthStatus;
import connection.ConnectionInfo;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.AbstractParcelable;
import creators.CreatorFactory;

public final class ResolveRequest extends AbstractParcelable {

    public static final Parcelable.Creator<ResolveRequest> CREATOR = new CreatorFactory(15);
    public final int sequence;
    public final AuthStatus status;
    public final ConnectionInfo account;

    public ResolveRequest(int sequence, AuthStatus status, ConnectionInfo account) {
        this.sequence = sequence;
        this.status = status;
        this.account = account;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int startOffset = ParcelWriter.beginObjectHeader(parcel, 20293);

        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.sequence);

        // Nested objects receive the caller's flags, so their own writeToParcel sees the same
        // context.
        ParcelWriter.writeParcelable(parcel, 2, this.status, flags);
        ParcelWriter.writeParcelable(parcel, 3, this.account, flags);

        ParcelWriter.finishObjectHeader(parcel, startOffset);
    }
}
