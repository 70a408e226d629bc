/*
 * Logging helpers: an empty-text check, and a bridge to java.util.logging that maps Android's INFO
 * priority to INFO and every other priority to WARNING.
 */
package app.http.log;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LogUtils {
    public static boolean isEmpty(CharSequence input) {
        return (input == null || input.length() == 0);
    }

    public static void log(String TAG, int logLevel, String message) {
        Logger logger = Logger.getLogger(TAG);
        switch (logLevel) {
            case Log.INFO:
                logger.log(Level.INFO, message);
                break;

            default:
                logger.log(Level.WARNING, message);
        }
    }
}
