/*
 * Carries a LatLng through Parcels and equality checks, either adopting one from a ServiceWrapper
 * or building one from latitude and longitude. Getters read the held LatLng's fields, and equals,
 * hashCode, toString and writeToParcel delegate to it. equals first unwraps another
 * ParcelableLatLng, so two wrappers compare by their held LatLng objects.
 */
package app.map;

import factories.ParcelableFactory;

import wrapping.ServiceWrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import wrapper.InstanceWrapper;

public final class ParcelableLatLng extends InstanceWrapper implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelableFactory(25);

    public ParcelableLatLng(ServiceWrapper instance) {
        super(instance);
    }

    public final double getLatitude() {
        double latitude = ((LatLng)this.getGInstance()).latitude;
        return latitude;
    }

    public final double getLongitude() {
        return ((LatLng)this.getGInstance()).longitude;
    }

    @Override
    public final int describeContents() {
        throw new RuntimeException("Not Supported");
    }

    public final boolean equals(Object other) {
        if (other instanceof ParcelableLatLng) {
            other = ((ParcelableLatLng)other).getGInstance();
        }
        return ((LatLng)this.getGInstance()).equals(other);
    }

    public final int hashCode() {
        return ((LatLng)this.getGInstance()).hashCode();
    }

    public final String toString() {
        return ((LatLng)this.getGInstance()).toString();
    }

    public final void writeToParcel(Parcel dest, int flags) {
        ((LatLng)this.getGInstance()).writeToParcel(dest, flags);
    }

    /**
     * Starts the base with null and then stores a newly built LatLng, so at construction the
     * wrapper holds an instance no other object refers to.
     */
    public ParcelableLatLng(double latitude, double longitude) {
        super(null);
        this.setGInstance(new LatLng(latitude, longitude));
    }
}
