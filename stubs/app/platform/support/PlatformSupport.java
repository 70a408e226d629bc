// Stands in for the platform-support type of a library's platform layer (a decompiled library
// copy whose own package is unknown): what app.platform.PlatformFactory creates. No caller uses a
// member of it.
package app.platform.support;

public interface PlatformSupport {
}
