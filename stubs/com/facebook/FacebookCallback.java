// Stands in for the Facebook SDK's FacebookCallback (com.facebook.android:facebook-login needs the
// Facebook app or web login at run time): the outcome of a login.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
