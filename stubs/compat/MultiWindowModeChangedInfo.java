// Stands in for androidx.core.app.MultiWindowModeChangedInfo (core 1.7+; the classpath has core
// 1.3.2): the multi-window mode that an activity hands to its listeners.
package compat;

public final class MultiWindowModeChangedInfo {
    public final boolean inMultiWindowMode;

    public MultiWindowModeChangedInfo(boolean inMultiWindowMode) {
        this.inMultiWindowMode = inMultiWindowMode;
    }
}
