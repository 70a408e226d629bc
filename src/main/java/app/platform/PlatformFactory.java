/*
 * Chooses PlatformSupport by SdkVersion.sdkInt: 34 or higher, or a null value, gives
 * ModernPlatformSupport; for example 33 gives LegacyPlatformSupport.
 */
package app.platform;

import app.platform.base.BaseFactory;

import app.platform.modern.ModernPlatformSupport;
import app.platform.support.LegacyPlatformSupport;
import app.platform.support.PlatformSupport;

public class PlatformFactory extends BaseFactory {
    @Override // app.platform.base.BaseFactory
    public final PlatformSupport create() {
        Integer num = SdkVersion.sdkInt;
        return (num == null || num.intValue() >= 34) ? new ModernPlatformSupport() : new LegacyPlatformSupport();
    }
}
