// Stands in for a Play-services measurement internal: the client-facing side of the measurement
// service, which answers calls from the storage side it is given.
package analytics;

public final class PropertyHelper {
    public final ConsentStore store;

    public PropertyHelper(ConsentStore store) {
        this.store = store;
    }
}
