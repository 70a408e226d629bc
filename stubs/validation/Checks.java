// Stands in for Play-services basement's Preconditions, in the (message, value) form that R8 outlined
// into the map code (play-services AARs are served on Google's repository but need Play services at
// run time).
package validation;

import android.os.Looper;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkMainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
