// Stands in for the Facebook SDK's LoginManager. There is no Facebook login here: every login
// answers as cancelled (the callback's onCancel), delivered as a cancelled activity result through
// the registered CallbackManager on the main thread.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class LoginManager {
    /** Request code of the login activity result (the SDK's CallbackManagerImpl.RequestCodeOffset.Login). */
    public static final int LOGIN_REQUEST_CODE = 64206;

    private static LoginManager instance;

    private CallbackManager callbackManager;
    private List<String> lastPermissions = Collections.emptyList();
    private boolean loggedIn;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        this.callbackManager = callbackManager;
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            }
            return true;
        });
    }

    public void logIn(Fragment fragment, Collection<String> permissions) {
        lastPermissions = new ArrayList<>(permissions);
        Log.i("LoginManager", "Facebook login requested for " + lastPermissions + "; answering cancelled");
        CallbackManager manager = callbackManager;
        if (manager != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    manager.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_CANCELED, null));
        }
    }

    public void logOut() {
        loggedIn = false;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** The permissions of the last login request. */
    public List<String> getLastPermissions() {
        return Collections.unmodifiableList(lastPermissions);
    }
}
