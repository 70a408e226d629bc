// Stands in for Play-services basement's Status: the outcome of a Play-services call (0 is
// success; 16 is CANCELED), with an optional message and resolution, in the SafeParcelable field
// format.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import ipc.ParcelReader;
import parcel.ParcelWriter;
import parcelable.AbstractParcelable;

/**
 * Reads and writes a Play-services call outcome as a SafeParcelable object; the reader keeps the
 * code (field 1), the message (2) and the resolution (3), and jumps past any other field by its
 * size. isSuccess counts every code at or below 0 as success.
 */
public final class Status extends AbstractParcelable {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            int end = ParcelReader.objectEnd(in);
            int statusCode = 0;
            String message = null;
            PendingIntent resolution = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                int next = ParcelReader.fieldSize(in, header);
                next += in.dataPosition();
                switch (header & 0xFFFF) {
                    case 1: statusCode = in.readInt(); break;
                    case 2: message = in.readString(); break;
                    case 3: resolution = PendingIntent.CREATOR.createFromParcel(in); break;
                    default: break;
                }
                in.setDataPosition(next);
            }
            in.setDataPosition(end);
            return new Status(statusCode, message, resolution);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent resolution;

    public Status(int statusCode, String statusMessage, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(statusCode);
        ParcelWriter.writeString(out, 2, statusMessage);
        ParcelWriter.writeParcelable(out, 3, resolution, flags);
        ParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}";
    }
}
