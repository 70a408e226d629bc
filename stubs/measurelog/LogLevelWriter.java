// Stands in for a Play-services measurement internal: writes log lines at one priority to the
// Android log, with up to three arguments appended.
package measurelog;

import android.util.Log;

public final class LogLevelWriter {
    public final int priority;
    public final String tag;

    public LogLevelWriter(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    public void message(String message) {
        Log.println(priority, tag, message);
    }

    public void messageWith(String message, Object arg) {
        Log.println(priority, tag, message + ", " + arg);
    }

    public void messageWithPair(Object first, Object second, String message) {
        Log.println(priority, tag, message + ", " + first + ", " + second);
    }

    public void messageWithThree(String message, Object first, Object second, Object third) {
        Log.println(priority, tag, message + ", " + first + ", " + second + ", " + third);
    }
}
