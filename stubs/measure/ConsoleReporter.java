// Stands in for a Play-services measurement internal: the service that reports measurement
// messages to the console log.
package measure;

import measurebase.ServiceBase;

public final class ConsoleReporter extends ServiceBase {
    public ConsoleReporter(LogHub log) {
        super(log);
    }
}
