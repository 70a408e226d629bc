// Stands in for Firebase Performance's GaugeManager; a(...) and d(...) are the R8 names of its two
// scheduled flushes (at a gauge collection's stop and during it): each drains the CPU and memory
// readings collected so far into one gauge record for the session and sends it.
package com.google.firebase.perf.session.gauges;

import app.metrics.collect.MemoryMetricCollector;
import app.metrics.collect.NetworkMetricCollector;

import java.util.ArrayList;
import java.util.List;

import perfproto.ApplicationProcessState;

import transport.MetricTransport;

public final class GaugeManager {
    /** The readings of one session sent at one flush. */
    public static final class GaugeMetric {
        public final String sessionId;
        public final ApplicationProcessState appState;
        public final List<Object> cpuReadings = new ArrayList<>();
        public final List<Object> memoryReadings = new ArrayList<>();

        GaugeMetric(String sessionId, ApplicationProcessState appState) {
            this.sessionId = sessionId;
            this.appState = appState;
        }

        @Override
        public String toString() {
            return "GaugeMetric{session=" + sessionId + ", state=" + appState + ", cpu=" + cpuReadings
                    + ", memory=" + memoryReadings + "}";
        }
    }

    public final NetworkMetricCollector cpuCollector;
    public final MemoryMetricCollector memoryCollector;
    public final MetricTransport transport;

    public GaugeManager(NetworkMetricCollector cpuCollector, MemoryMetricCollector memoryCollector,
            MetricTransport transport) {
        this.cpuCollector = cpuCollector;
        this.memoryCollector = memoryCollector;
        this.transport = transport;
    }

    /** The flush scheduled when collection stops. */
    public static void a(GaugeManager manager, String sessionId, ApplicationProcessState appState) {
        manager.flush(sessionId, appState);
    }

    /** The flush scheduled while collection runs. */
    public static void d(GaugeManager manager, String sessionId, ApplicationProcessState appState) {
        manager.flush(sessionId, appState);
    }

    private void flush(String sessionId, ApplicationProcessState appState) {
        GaugeMetric metric = new GaugeMetric(sessionId, appState);
        while (!cpuCollector.results.isEmpty()) {
            metric.cpuReadings.add(cpuCollector.results.poll());
        }
        while (!memoryCollector.pendingMetrics.isEmpty()) {
            metric.memoryReadings.add(memoryCollector.pendingMetrics.poll());
        }
        transport.log(metric);
    }
}
