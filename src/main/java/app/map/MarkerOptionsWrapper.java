/*
 * Wraps a MarkerOptions object stored in the InstanceWrapper base and lets callers set its icon,
 * position and title through other wrapper types. Each setter unwraps its argument's held instance
 * before forwarding it. The no-argument constructor builds fresh options with explicit defaults,
 * while the ServiceWrapper constructor adopts an existing instance. writeToParcel lets the held
 * options serialize themselves.
 */
package app.map;

import factories.ParcelableFactory;

import wrapping.ServiceWrapper;

import android.os.Parcel;
import android.os.Parcelable;

import app.marker.ObjectWrapper;
import app.marker.MarkerOptions;

import com.google.android.gms.maps.model.LatLng;

import icons.BitmapIconWrapper;

import wrapper.InstanceWrapper;

public final class MarkerOptionsWrapper extends InstanceWrapper implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelableFactory(26);


    public MarkerOptionsWrapper() {
        super(null);
        // Passing null to super and installing the options only at the end means every default is
        // already set when the instance becomes reachable through getGInstance.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchorU = 0.5F;
        markerOptions.anchorV = 1.0F;
        markerOptions.visible = true;
        markerOptions.flat = false;
        markerOptions.rotation = 0.0F;
        markerOptions.infoWindowAnchorU = 0.5F;
        markerOptions.infoWindowAnchorV = 0.0F;
        markerOptions.alpha = 1.0F;
        markerOptions.color = 0;
        this.setGInstance(markerOptions);
    }

    public final void setIcon(BitmapIconWrapper icon) {
        ((MarkerOptions) this.getGInstance()).setIcon((ObjectWrapper) icon.getGInstance());
    }

    public final void setPosition(ParcelableLatLng ppos) {
        ((MarkerOptions) this.getGInstance()).setPosition((LatLng) ppos.getGInstance());
    }

    @Override
    public final int describeContents() {
        throw new RuntimeException("Not Supported");
    }

    public final void setTitle(String title) {
        ((MarkerOptions) this.getGInstance()).setTitle(title);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ((MarkerOptions) this.getGInstance()).writeToParcel(dest, flags);
    }

    public MarkerOptionsWrapper(ServiceWrapper instance)
    {
        super(instance);
    }
}
