// Stands in for Kotlin's Continuation under a second R8 name; see callback.ResultCallback.
package callbacks;

public interface ResultCallback extends callback.ResultCallback {
}
