/*
 * Android Parcelable record of a member's contact, demographic and body-measurement details.
 * writeToParcel writes the fields in one fixed order, and CREATOR, built through
 * ParcelableFactory, is the reading side. The two must agree field by field, so adding, removing
 * or reordering a write needs the matching change on the reading side. Nulls are encoded inline
 * rather than skipped, so the sequence of values never changes length.
 */
package app.loyalty.auth;

import parcelables.ParcelableFactory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public final class Profile implements Parcelable {

    public String fullName;

    public String nickname;

    public String phone;

    public String email;

    public String addressLine1;

    public String addressLine2;

    public String postcode;

    public String city;

    public String state;

    public String country;

    public String occupation;

    public String employer;

    public Race race;

    public Gender gender;

    public Date lastUpdated;

    public Double heightCm;

    public Double weightKg;

    public Date appointmentDate;

    public int visitCount;

    public double systolicBp;

    public double diastolicBp;

    public double restingPulse;

    public double bodyFatPercent;

    public double muscleMass;

    public double boneMass;

    public double waterPercent;

    public long createdAt;

    public String status;

    public String reference;

    public boolean verified;

    public Date dateOfBirth;

    public String remarks;

    public Date reviewDate;

    public boolean active;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fullName);
        dest.writeString(nickname);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(postcode);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(occupation);
        dest.writeString(employer);

        // Enum Parcelling
        dest.writeInt(race == null ? -1 : race.ordinal());
        // Gender, like race, is sent as its ordinal with -1 for null, so the enum constant order
        // must stay identical wherever parcels are read.
        dest.writeInt(gender == null ? -1 : gender.ordinal());

        // Dates are written as epoch milliseconds from getTime, with -1 standing in for a null
        // date.
        dest.writeLong(lastUpdated != null ? lastUpdated.getTime() : -1L);

        // writeValue is used because heightCm and weightKg are boxed and may be null, unlike the
        // primitive doubles that follow.
        dest.writeValue(heightCm);
        dest.writeValue(weightKg);

        dest.writeLong(appointmentDate != null ? appointmentDate.getTime() : -1L);
        dest.writeInt(visitCount);

        dest.writeDouble(systolicBp);
        dest.writeDouble(diastolicBp);
        dest.writeDouble(restingPulse);
        dest.writeDouble(bodyFatPercent);
        dest.writeDouble(muscleMass);
        dest.writeDouble(boneMass);
        dest.writeDouble(waterPercent);

        dest.writeLong(createdAt);
        dest.writeString(status);
        dest.writeString(reference);
        // Booleans are written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (verified ? 1 : 0));

        dest.writeLong(dateOfBirth != null ? dateOfBirth.getTime() : -1L);
        dest.writeString(remarks);
        dest.writeLong(reviewDate != null ? reviewDate.getTime() : -1L);
        dest.writeByte((byte) (active ? 1 : 0));
    }

    public static final Creator<Profile> CREATOR = new ParcelableFactory(27);
}
