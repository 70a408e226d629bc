/*
 * Keeps navigation inside the WebView, except that about:blank closes the hosting activity. A
 * failed load is replaced with a short HTML message chosen by error code.
 */
package app.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtevia.loyalty2.browser.BrowserActivity;

public final class BrowserWebViewClient extends WebViewClient {
    public final BrowserActivity activity;

    public BrowserWebViewClient(final BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        // The match ignores case, so ABOUT:BLANK also closes the screen. Returning true stops the
        // WebView from loading it.
        if (url.equalsIgnoreCase("about:blank")) {
            activity.finish();
            return true;
        }
        return false;
    }

    @Override
    public final void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
        final String errorText;
        // Timeouts get one message, connect and host-lookup failures share a second, and every
        // other code gets a third.
        switch (errorCode) {
            case WebViewClient.ERROR_TIMEOUT:
                errorText = activity.getString(2132017575);
                break;
            case WebViewClient.ERROR_CONNECT:
            case WebViewClient.ERROR_HOST_LOOKUP:
                errorText = activity.getString(2132017573);
                break;
            default:
                errorText = activity.getString(2132017574);
                break;
        }
        // The raw code is appended, so a host-lookup failure ends with "Error code: -2".
        final String data = "<p>" + errorText + "</p><br/><p><i>Error code: " + errorCode + "</i></p>";
        // Loads into the activity's webView field, not the webView argument.
        activity.webView.loadData(data, "text/html; charset=utf-8", "UTF-8");
    }
}
