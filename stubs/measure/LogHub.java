// Stands in for a Play-services measurement internal: the writers of the measurement log, one per
// level (error and warning also for the primary and secondary service).
package measure;

import android.util.Log;

import measurelog.LogLevelWriter;

public final class LogHub {
    public final LogLevelWriter debug;
    public final LogLevelWriter error;
    public final LogLevelWriter errorForPrimary;
    public final LogLevelWriter errorForSecondary;
    public final LogLevelWriter info;
    public final LogLevelWriter verbose;
    public final LogLevelWriter warning;
    public final LogLevelWriter warningForPrimary;
    public final LogLevelWriter warningForSecondary;

    public LogHub(String tag) {
        debug = new LogLevelWriter(Log.DEBUG, tag);
        error = new LogLevelWriter(Log.ERROR, tag);
        errorForPrimary = new LogLevelWriter(Log.ERROR, tag + "-primary");
        errorForSecondary = new LogLevelWriter(Log.ERROR, tag + "-secondary");
        info = new LogLevelWriter(Log.INFO, tag);
        verbose = new LogLevelWriter(Log.VERBOSE, tag);
        warning = new LogLevelWriter(Log.WARN, tag);
        warningForPrimary = new LogLevelWriter(Log.WARN, tag + "-primary");
        warningForSecondary = new LogLevelWriter(Log.WARN, tag + "-secondary");
    }
}
