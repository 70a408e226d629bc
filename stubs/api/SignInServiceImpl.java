// Stands in for Play-services' SignInCoordinator: receives the sign-in service's response on its
// binder, handles it on its handler's thread, and keeps each response and its outcome (logged).
// There is no Play-services sign-in here, so no response arrives unless a test sends one.
package api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.signin.rpc.ResolveRequest;
import app.signin.rpc.SignInService;
import app.signin.rpc.SignInServiceStub;

import auth.AuthStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SignInServiceImpl extends SignInServiceStub {
    public final Handler handler;
    /** Every response handled so far, oldest first. */
    public final List<ResolveRequest> responses = new CopyOnWriteArrayList<>();
    /** The outcome of the last response: its status, or the account's when the status succeeded. */
    public AuthStatus lastResult;

    public SignInServiceImpl(Looper looper) {
        handler = new Handler(looper);
        attachInterface(this, SignInService.DESCRIPTOR);
    }

    public void onSignInResponse(ResolveRequest response) {
        responses.add(response);
        AuthStatus result = response.status;
        if (result != null && result.isSuccess() && response.account != null) {
            result = response.account.connectionResult;
        }
        lastResult = result;
        Log.d("SignInCoordinator", "Sign-in response " + response.sequence + ": " + result);
    }
}
