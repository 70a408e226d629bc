// Stands in for FirebaseApp under its R8 name, as Firebase Performance's module holds it: the
// named Firebase app the components belong to.
package l3;

public final class f_2 {
    public final String name;

    public f_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "FirebaseApp{" + name + "}";
    }
}
