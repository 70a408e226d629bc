// Stands in for the factory base class of a library's platform layer (a decompiled library copy
// whose own package is unknown): a factory creates the platform support that fits the device.
package app.platform.base;

import app.platform.support.PlatformSupport;

public abstract class BaseFactory {
    public abstract PlatformSupport create();
}
