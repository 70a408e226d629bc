// Stands in for firebase-components' inject Provider under its R8 name (Firebase Performance's
// remote-config and transport-factory providers).
package R3;

public interface b_2 extends com.google.firebase.inject.Provider {
}
