// Stands in for Play-services' ISignInCallbacks binder interface: what SignInServiceStub receives
// from the sign-in service; its descriptor is the token each call carries.
package app.signin.rpc;

import android.os.IInterface;

public interface SignInService extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.signin.internal.ISignInCallbacks";
}
