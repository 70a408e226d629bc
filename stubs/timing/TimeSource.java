// Stands in for an SDK time source that the R8-merged CallbackAdapter creates for its int-only
// kinds (no served library has it): it keeps the unit it counts in.
package timing;

import java.util.concurrent.TimeUnit;

public class TimeSource {
    public final TimeUnit unit;

    public TimeSource(TimeUnit unit) {
        this.unit = unit;
    }
}
