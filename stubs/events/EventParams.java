// Stands in for Play-services measurement's EventParams: an event's parameters, kept in a Bundle.
package events;

import android.os.Bundle;

public final class EventParams {
    private final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    /** A copy of the parameters, so a caller cannot change them. */
    public Bundle toBundle() {
        return new Bundle(bundle);
    }

    @Override
    public String toString() {
        return bundle.toString();
    }
}
