// Stands in for a Play-services measurement internal: the measurement runtime, with its clock,
// its on/off switch, the thread its work runs on and the recorder of session events.
package measure;

import java.time.Clock;

public final class MeasurementHost {
    public final Clock clock = Clock.systemUTC();
    public final Recorder recorder = new Recorder();
    public boolean enabled = true;
    public boolean initialized;
    public Thread worker;

    public boolean isEnabled() {
        return enabled;
    }

    public Recorder getRecorder() {
        return recorder;
    }

    /** Counts the sessions that ran out. */
    public static final class Recorder {
        public int expiredSessions;

        public void onSessionExpired() {
            expiredSessions++;
        }
    }
}
