// Stands in for Play-services auth's GoogleSignInAccount: a signed-in Google account (ids, e-mail
// and names), in the SafeParcelable field format.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import ipc.ParcelReader;
import parcel.ParcelWriter;
import parcelable.AbstractParcelable;

/**
 * Reads and writes a signed-in Google account as a SafeParcelable object; the reader walks the
 * field headers, keeps string fields 2 to 5, 11 and 12, and jumps past any other field by its
 * size. Unlike Play-services' own class, this stub neither reads nor writes the photo URL, server
 * auth code, expiry or granted scopes.
 */
public final class GoogleSignInAccount extends AbstractParcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            int end = ParcelReader.objectEnd(in);
            String[] fields = new String[13];
            while (in.dataPosition() < end) {
                int header = in.readInt();
                int next = ParcelReader.fieldSize(in, header);
                next += in.dataPosition();
                int id = header & 0xFFFF;
                if (id == 2 || id == 3 || id == 4 || id == 5 || id == 11 || id == 12) {
                    fields[id] = in.readString();
                }
                in.setDataPosition(next);
            }
            in.setDataPosition(end);
            return new GoogleSignInAccount(fields[2], fields[3], fields[4], fields[5], fields[11], fields[12]);
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };

    public final String id;
    public final String idToken;
    public final String email;
    public final String displayName;
    public final String givenName;
    public final String familyName;

    public GoogleSignInAccount(String id, String idToken, String email, String displayName, String givenName,
            String familyName) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(3);
        ParcelWriter.writeString(out, 2, id);
        ParcelWriter.writeString(out, 3, idToken);
        ParcelWriter.writeString(out, 4, email);
        ParcelWriter.writeString(out, 5, displayName);
        ParcelWriter.writeString(out, 11, givenName);
        ParcelWriter.writeString(out, 12, familyName);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
