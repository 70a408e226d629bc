// Stands in for java.util.concurrent.Executor under an R8 name: the executor parameter of the
// listenable future's addListener (app.metrics.future.MetricRequestFuture.deliver).
package filters;

import java.util.concurrent.Executor;

public interface RewardsFilter extends Executor {
}
