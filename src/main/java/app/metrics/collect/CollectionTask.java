/*
 * Runnable that asks its owning NetworkMetricCollector to build a network metric from the stored
 * timer and, if one is produced, appends it to that collector's results. The kind value picks a
 * switch branch, but both branches do identical work, so kind does not change what a run does.
 */
package app.metrics.collect;

import com.google.firebase.perf.util.q_2;

import perfproto.NetworkMetric;

public final class CollectionTask implements Runnable {

    public final int kind;
    public final q_2 timer;

    public final NetworkMetricCollector owner;

    public CollectionTask(
            final NetworkMetricCollector collector,
            final q_2 timer,
            final int kind) {

        this.kind = kind;
        this.owner = collector;
        this.timer = timer;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0 -> {
                final NetworkMetricCollector collector = owner;
                final NetworkMetric metric = collector
                        .buildNetworkMetric(this.timer);

                // A null from buildNetworkMetric adds nothing to results, so a failed build is
                // silently skipped.
                if (metric != null)
                    collector.results.add(metric);
            }
            default -> {
                final NetworkMetricCollector collector = owner;
                final NetworkMetric metric = collector
                        .buildNetworkMetric(this.timer);

                if (metric != null)
                    collector.results.add(metric);
            }
        }
    }
}
