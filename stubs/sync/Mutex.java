// Stands in for kotlinx.coroutines' Mutex under an R8 name.
package sync;

public interface Mutex extends kotlinx.coroutines.sync.Mutex {
}
