package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The payer's contact details that the top-up screen remembers (it writes them itself under the
 * same file and keys). Each getter answers null while nothing is stored.
 */
public final class CheckoutPrefs {
    public static final String FILE = "com.obtevia.loyalty2.membership.presentation";

    private CheckoutPrefs() {
    }

    public static String getFirstName(Context context) {
        return prefs(context).getString("sp.k.e.a", null);
    }

    public static String getLastName(Context context) {
        return prefs(context).getString("sp.k.b.n", null);
    }

    /** The phone number (kept under the name the screen's email field has). */
    public static String getEmail(Context context) {
        return prefs(context).getString("sp.k.c.n", null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
