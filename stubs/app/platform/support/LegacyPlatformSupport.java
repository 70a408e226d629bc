// Stands in for a library's platform support before Android 14 (API 34) (a decompiled library
// copy whose own package is unknown), as app.platform.PlatformFactory picks it.
package app.platform.support;

public class LegacyPlatformSupport implements PlatformSupport {
}
