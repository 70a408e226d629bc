/*
 * Runnable that passes a session id and application process state to one of two static
 * GaugeManager methods, chosen by kind: 0 selects d, any other value selects a. All fields are
 * final and set in the constructor, so each instance makes the same call every time it runs.
 */
package app.metrics.collect;

import com.google.firebase.perf.session.gauges.GaugeManager;

import perfproto.ApplicationProcessState;

public final class GaugeCollectionTask implements Runnable {

    /**
     * Only 0 is special; every other value takes the default branch.
     */
    public final int kind;

    public final String sessionId;
    public final ApplicationProcessState appState;
    public final GaugeManager manager;

    public GaugeCollectionTask(
            final GaugeManager manager,
            final String sessionId,
            final ApplicationProcessState appState,
            final int kind) {

        this.kind = kind;
        this.manager = manager;
        this.sessionId = sessionId;
        this.appState = appState;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0 -> {
                final String id = sessionId;
                final ApplicationProcessState st = appState;
                final GaugeManager mgr = manager;
                GaugeManager.d(mgr, id, st);
            }
            default -> {
                final String id = sessionId;
                final ApplicationProcessState st = appState;
                final GaugeManager mgr = manager;
                GaugeManager.a(mgr, id, st);
            }
        }
    }
}
