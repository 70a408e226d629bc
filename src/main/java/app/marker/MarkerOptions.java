/*
 * Holds a marker's settings as public fields and flattens them into a Parcel. Callers fill the
 * fields directly or through the setters. writeToParcel then emits each field under its own
 * numeric id, inside one header that is opened first and closed last.
 */
package app.marker;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import creators.ParcelCreator;
import parcelable.AbstractParcelable;
import parcel.ParcelWriter;
import wrapper.RemoteObjectWrapper;

/** Defines options for a Marker. */
public class MarkerOptions extends AbstractParcelable {

  public static final Parcelable.Creator<MarkerOptions> CREATOR = new ParcelCreator(4);
  public LatLng position;
  public String title;
  public String snippet;
  /**
   * The icon is held as a wrapped remote object, and only its binder crosses the parcel.
   */
  public ObjectWrapper icon;
  public float anchorU;
  public float anchorV;
  public boolean draggable;
  public boolean visible;
  public boolean flat;
  public float rotation;
  public float infoWindowAnchorU;
  public float infoWindowAnchorV;
  public float alpha;
  public float zIndex;
  public int rank;
  public String groupId;
  public float elevation;
  public int color;
  public View infoWindow;

  /** Sets the location for the marker. */
  public final void setPosition(LatLng latLng) {
    // Null is refused here, while the title and icon setters accept null.
    if (latLng == null) {
      throw new IllegalArgumentException("latlng cannot be null - a position is required.");
    }
    this.position = latLng;
  }

  /** Sets the title for the marker. */
  public final void setTitle(String title) {
    this.title = title;
  }

  public final void setIcon(ObjectWrapper icon) {
    this.icon = icon;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The returned value marks where the header started and must be handed to endHeader after
    // every field has been written.
    int safeStartObject = ParcelWriter.beginHeader(out, 20293);
    ParcelWriter.writeParcelable(out, 2, position, flags);
    ParcelWriter.writeString(out, 3, title);
    ParcelWriter.writeString(out, 4, snippet);
    ObjectWrapper icon = this.icon;
    // A null icon is written as a null binder; otherwise the binder of the wrapped remote object
    // is sent.
    ParcelWriter.writeBinder(out, 5, icon == null ? null : icon.wrapped.asBinder());

    float anchorU = this.anchorU;
    // Each fixed-size field is a header carrying the field id and a size of 4, followed by the
    // 4-byte float or int itself.
    ParcelWriter.writeHeader(out, 6, 4);
    out.writeFloat(anchorU);

    float anchorV = this.anchorV;
    ParcelWriter.writeHeader(out, 7, 4);
    out.writeFloat(anchorV);

    boolean draggable = this.draggable;
    ParcelWriter.writeHeader(out, 8, 4);
    // Booleans travel as an int: true becomes 1 and false becomes 0.
    out.writeInt(draggable ? 1 : 0);

    boolean visible = this.visible;
    ParcelWriter.writeHeader(out, 9, 4);
    out.writeInt(visible ? 1 : 0);

    boolean flat = this.flat;
    ParcelWriter.writeHeader(out, 10, 4);
    out.writeInt(flat ? 1 : 0);

    float rotation = this.rotation;
    ParcelWriter.writeHeader(out, 11, 4);
    out.writeFloat(rotation);

    float infoWindowAnchorU = this.infoWindowAnchorU;
    ParcelWriter.writeHeader(out, 12, 4);
    out.writeFloat(infoWindowAnchorU);

    float infoWindowAnchorV = this.infoWindowAnchorV;
    ParcelWriter.writeHeader(out, 13, 4);
    out.writeFloat(infoWindowAnchorV);

    float alpha = this.alpha;
    ParcelWriter.writeHeader(out, 14, 4);
    out.writeFloat(alpha);

    float zIndex = this.zIndex;
    ParcelWriter.writeHeader(out, 15, 4);
    out.writeFloat(zIndex);

    int color = this.color;
    // The ids step from 15 to 17, so no field carries id 16.
    ParcelWriter.writeHeader(out, 17, 4);
    out.writeInt(color);

    // Unlike the icon, the info window is always wrapped, so a new wrapper is written even when
    // infoWindow is null.
    ParcelWriter.writeBinder(out, 18, new RemoteObjectWrapper(infoWindow));

    int rank = this.rank;
    ParcelWriter.writeHeader(out, 19, 4);
    out.writeInt(rank);

    ParcelWriter.writeString(out, 20, groupId);

    float elevation = this.elevation;
    ParcelWriter.writeHeader(out, 21, 4);
    out.writeFloat(elevation);

    // Closes the header opened at the start, so it must stay after every field write.
    ParcelWriter.endHeader(out, safeStartObject);
  }
}
