package common;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * Text helpers shared by the reward screens.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Parses HTML text; flags are HtmlCompat's FROM_HTML_* flags (0 = legacy mode). */
    public static Spanned fromHtml(String html, int flags) {
        return HtmlCompat.fromHtml(html, flags);
    }
}
