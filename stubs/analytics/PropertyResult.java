// Stands in for a Play-services measurement internal: the parcel that carries a stored value back
// to the client.
package analytics;

public final class PropertyResult {
    public final Object value;

    public PropertyResult(Object value) {
        this.value = value;
    }
}
