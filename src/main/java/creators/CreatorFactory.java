/*
 * Rebuilds parcelled objects for Android's Parcelable machinery. Each instance serves one kind,
 * and both createFromParcel and newArray switch on it, throwing for any kind they don't handle.
 * The sign-in kinds walk a bounded object of id-tagged fields and jump to each field's end after
 * reading it, while BrowserState is read positionally with no tags.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import android.content.Intent;

import app.browser.BrowserState;
import app.signin.rpc.ActivityResult;
import app.signin.rpc.ItemList;
import app.signin.rpc.ResolveRequest;

import auth.AuthStatus;
import connection.ConnectionInfo;
import ipc.ParcelReader;

import java.util.ArrayList;

/**
 * Parcelable.Creator selected by kind. Kind 16: BrowserState. Kinds 13-15 read Play-services
 * sign-in objects back from the field-header format that parcel.ParcelWriter writes: 13
 * ActivityResult, 14 ItemList, 15 ResolveRequest.
 */
public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 13:
            case 14:
            case 15:
                return readSignInObject(kind, in);
            case 16:
                return readBrowserState(in);
            default:
                throw new IllegalStateException("No creator of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            // Must answer the same type that createFromParcel builds for the kind, e.g. kind 14
            // gives ItemList[size].
            case 13:
                return new ActivityResult[size];
            case 14:
                return new ItemList[size];
            case 15:
                return new ResolveRequest[size];
            case 16:
                return new BrowserState[size];
            default:
                throw new IllegalStateException("No creator of kind " + kind);
        }
    }

    /** Reads the fields by id, as the writeToParcel of ActivityResult, ItemList or ResolveRequest wrote them. */
    private static Object readSignInObject(int kind, Parcel in) {
        // end is the absolute parcel position just past this object; the loop below never reads
        // beyond it.
        int end = ParcelReader.objectEnd(in);
        // Absent field ids leave these at 0 or null, so the built object gets a default instead of
        // an error.
        int first = 0;
        int second = 0;
        Object third = null;
        Object fourth = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            int next = ParcelReader.fieldSize(in, header);
            // next becomes the absolute position just past this field's payload.
            next += in.dataPosition();
            // Only the low 16 bits of the header are the field id.
            int id = header & 0xFFFF;
            if (kind == 13) {
                if (id == 1) first = in.readInt();
                if (id == 2) second = in.readInt();
                if (id == 3) third = Intent.CREATOR.createFromParcel(in);
            } else if (kind == 14) {
                // Kind 14 puts the list in third and the string in fourth; the constructor call
                // below takes them in the other order.
                if (id == 1) third = in.createStringArrayList();
                if (id == 2) fourth = in.readString();
            } else {
                if (id == 1) first = in.readInt();
                if (id == 2) third = AuthStatus.CREATOR.createFromParcel(in);
                if (id == 3) fourth = ConnectionInfo.CREATOR.createFromParcel(in);
            }
            // Jumping to next skips unknown ids, and keeps a field that was read shorter than its
            // size from misaligning the next header.
            in.setDataPosition(next);
        }
        in.setDataPosition(end);
        if (kind == 13) {
            return new ActivityResult(first, second, (Intent) third);
        }
        if (kind == 14) {
            return new ItemList((String) fourth, (ArrayList) third);
        }
        return new ResolveRequest(first, (AuthStatus) third, (ConnectionInfo) fourth);
    }

    /** Reads the fields in the order of BrowserState.writeToParcel. */
    private static BrowserState readBrowserState(Parcel in) {
        // The reads must mirror writeToParcel: the url, then seven one-byte flags where any
        // non-zero byte is true, then a nullable Integer.
        BrowserState state = new BrowserState();
        state.url = in.readString();
        state.enabled = in.readByte() != 0;
        state.visible = in.readByte() != 0;
        state.loaded = in.readByte() != 0;
        state.pending = in.readByte() != 0;
        state.secure = in.readByte() != 0;
        state.locked = in.readByte() != 0;
        state.active = in.readByte() != 0;
        // readValue keeps a written null distinct from 0.
        state.value = (Integer) in.readValue(Integer.class.getClassLoader());
        return state;
    }
}
