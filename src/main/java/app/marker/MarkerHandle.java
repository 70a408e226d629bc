/*
 * Wraps a marker delegate in the proxy that forwards marker calls.
 */
package app.marker;

import delegate.MarkerDelegate;

public final class MarkerHandle extends MarkerProxy {
    public MarkerHandle(MarkerDelegate delegate){
        super(delegate);

    }
}
