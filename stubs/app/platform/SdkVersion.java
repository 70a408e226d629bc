// Stands in for a library's holder of the device's Android API level (a decompiled library copy
// whose own package is unknown), which app.platform.PlatformFactory reads.
package app.platform;

import android.os.Build;

public final class SdkVersion {
    public static final Integer sdkInt = Build.VERSION.SDK_INT;

    private SdkVersion() {
    }
}
