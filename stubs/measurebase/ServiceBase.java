// Stands in for a Play-services measurement internal: the base of the measurement services, each
// of which writes to the shared measurement log.
package measurebase;

import measure.LogHub;

public abstract class ServiceBase {
    public final LogHub log;

    protected ServiceBase(LogHub log) {
        this.log = log;
    }

    public LogHub getLog() {
        return log;
    }
}
