// Stands in for Kotlin's PropertyReference1Impl under a second name: the same property reference
// as y7.j_2.
package ktbase;

public final class ClassPropertyReference extends y7.j_2 {
    public ClassPropertyReference(Class owner) {
        super(owner);
    }
}
