// Stands in for the Firebase data-transport Encoding: the name of the payload format.
package transport;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
