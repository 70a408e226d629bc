// Stands in for Dagger's Preconditions under its R8 name (in Firebase Performance):
// c(...) is checkNotNullFromProvides.
package l3;

public final class b_2 {
    private b_2() {
    }

    public static Object c(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
