// Stands in for a library's platform support from Android 14 (API 34) on (a decompiled library
// copy whose own package is unknown), as app.platform.PlatformFactory picks it.
package app.platform.modern;

import app.platform.support.PlatformSupport;

public class ModernPlatformSupport implements PlatformSupport {
}
