/*
 * Future that also accepts a DelayedTask together with a RewardsFilter through deliver.
 */
package app.metrics.future;

import filters.RewardsFilter;

import java.util.concurrent.Future;

public interface MetricRequestFuture
        extends Future {

    void deliver(DelayedTask task, RewardsFilter filter);
}
