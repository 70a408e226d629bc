// Stands in for Play-services' Runnables that R8 merged into one class with a kind: kind 12
// hands a sign-in response to its SignInCoordinator on the coordinator's handler thread.
package tasks;

import api.SignInServiceImpl;

import app.signin.rpc.ResolveRequest;

public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final Object argument;
    public final int kind;
    public final boolean flag;

    public TaskRunnable(Object owner, Object argument, int kind, boolean flag) {
        this.owner = owner;
        this.argument = argument;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind != 12) {
            throw new IllegalStateException("No task of kind " + kind);
        }
        ((SignInServiceImpl) owner).onSignInResponse((ResolveRequest) argument);
    }
}
