// Stands in for Play-services maps' GoogleMapOptions (com.google.android.gms:play-services-maps is
// served as an AAR on Google's repository but needs Play services at run time): the options a map
// view is created with, kept under the field names the decompiled map view sets. An unset Boolean,
// Float or Integer option is null and means the map's default.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import parcelable.AbstractParcelable;

public final class GoogleMapOptions extends AbstractParcelable {
    /** Default background colour of a map (light grey). */
    public static final int H = 0xFFF0F0F0;

    public static final Parcelable.Creator<GoogleMapOptions> CREATOR = new Parcelable.Creator<GoogleMapOptions>() {
        @Override
        public GoogleMapOptions createFromParcel(Parcel in) {
            GoogleMapOptions options = new GoogleMapOptions();
            options.p = in.readInt();
            options.n = (Boolean) in.readValue(null);
            options.o = (Boolean) in.readValue(null);
            options.s = (Boolean) in.readValue(null);
            options.w = (Boolean) in.readValue(null);
            options.D = (Boolean) in.readValue(null);
            options.t = (Boolean) in.readValue(null);
            options.v = (Boolean) in.readValue(null);
            options.u = (Boolean) in.readValue(null);
            options.r = (Boolean) in.readValue(null);
            options.x = (Boolean) in.readValue(null);
            options.y = (Boolean) in.readValue(null);
            options.z = (Boolean) in.readValue(null);
            options.A = (Float) in.readValue(null);
            options.B = (Float) in.readValue(null);
            options.E = (Integer) in.readValue(null);
            options.F = in.readString();
            options.G = in.readInt();
            return options;
        }

        @Override
        public GoogleMapOptions[] newArray(int size) {
            return new GoogleMapOptions[size];
        }
    };

    /** Map type; -1 is unset. */
    public int p = -1;
    /** zOrderOnTop, useViewLifecycle. */
    public Boolean n;
    public Boolean o;
    /** Compass, rotate gestures, scroll gestures during rotate or zoom, scroll gestures. */
    public Boolean s;
    public Boolean w;
    public Boolean D;
    public Boolean t;
    /** Tilt gestures, zoom gestures, zoom controls. */
    public Boolean v;
    public Boolean u;
    public Boolean r;
    /** Lite mode, map toolbar, ambient mode. */
    public Boolean x;
    public Boolean y;
    public Boolean z;
    /** Minimum and maximum zoom preference. */
    public Float A;
    public Float B;
    /** Background colour. */
    public Integer E;
    /** Map id. */
    public String F;
    /** Colour scheme. */
    public int G;
    public CameraPosition q;
    public LatLngBounds C;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(p);
        dest.writeValue(n);
        dest.writeValue(o);
        dest.writeValue(s);
        dest.writeValue(w);
        dest.writeValue(D);
        dest.writeValue(t);
        dest.writeValue(v);
        dest.writeValue(u);
        dest.writeValue(r);
        dest.writeValue(x);
        dest.writeValue(y);
        dest.writeValue(z);
        dest.writeValue(A);
        dest.writeValue(B);
        dest.writeValue(E);
        dest.writeString(F);
        dest.writeInt(G);
    }
}
