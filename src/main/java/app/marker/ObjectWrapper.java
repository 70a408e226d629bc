package app.marker;

import common.Preconditions;
import wrapper.RemoteObject;

/** Holds a remote object whose binder is written into the marker options. */
public final class ObjectWrapper {

  public final RemoteObject wrapped;

  public ObjectWrapper(RemoteObject wrappedObject) {
    // Non-null here lets MarkerOptions call wrapped.asBinder() after checking only the icon.
    Preconditions.checkNotNull(wrappedObject);
    wrapped = wrappedObject;
  }


}
