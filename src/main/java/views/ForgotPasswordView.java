package views;

/**
 * A forgot-password screen as CallbackAdapter kind 23 sees it: showLoading() is called when the
 * request starts. No screen of this app creates that kind.
 */
public interface ForgotPasswordView {
    void showLoading();
}
