// Stands in for javax.inject.Provider under its R8 name, as Firebase Performance's Dagger code
// uses it: hands out one dependency.
package l7;

public interface a_2 {
    Object get();
}
