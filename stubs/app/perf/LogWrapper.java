// Stands in for Firebase Performance's LogWrapper: the one shared Android-log writer behind
// PerfLogger; R8 gave its constructor an int (the merged-class kind), kept here.
package app.perf;

public final class LogWrapper {
    public static LogWrapper instance;

    public final int kind;

    public LogWrapper(int kind) {
        this.kind = kind;
    }
}
