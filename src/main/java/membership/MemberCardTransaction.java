/*
 * Carries one card transaction to the detail screen through a Parcel: writeToParcel writes the six
 * string fields in a fixed order, and CREATOR rebuilds the object through the private Parcel
 * constructor, which reads them back in that same order.
 */
package membership;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One membership-card transaction as the detail screen shows it, passed to that screen as the
 * Parcelable extra "extra.membercardtransaction". date is the ISO timestamp.
 */
public final class MemberCardTransaction implements Parcelable {
    public String date;
    public String status;
    public String title;
    public String reference;
    public String type;
    public String remark;

    public MemberCardTransaction() {
    }

    /**
     * The reads must follow writeToParcel's order exactly; since every field is a String, swapping
     * two lines would silently put, for example, the status into date.
     */
    private MemberCardTransaction(Parcel in) {
        date = in.readString();
        status = in.readString();
        title = in.readString();
        reference = in.readString();
        type = in.readString();
        remark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(date);
        out.writeString(status);
        out.writeString(title);
        out.writeString(reference);
        out.writeString(type);
        out.writeString(remark);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<MemberCardTransaction> CREATOR = new Creator<MemberCardTransaction>() {
        @Override
        public MemberCardTransaction createFromParcel(Parcel in) {
            return new MemberCardTransaction(in);
        }

        @Override
        public MemberCardTransaction[] newArray(int size) {
            return new MemberCardTransaction[size];
        }
    };
}
