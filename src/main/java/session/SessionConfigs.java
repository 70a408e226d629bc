/*
 * Immutable holder of five session settings, each boxed and so nullable, with value equality,
 * hashing and text form over all five fields.
 */
package session;

import y7.g_2;

public final class SessionConfigs {
    public final Boolean sessionEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionRestartTimeout;
    public final Integer cacheDuration;
    public final Long cacheUpdatedTime;

    public SessionConfigs(
            Boolean sessionEnabled,
            Double sessionSamplingRate,
            Integer sessionRestartTimeout,
            Integer cacheDuration,
            Long cacheUpdatedTime
    ) {
        this.sessionEnabled = sessionEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    /**
     * Compares the five fields in declaration order through g_2.a and returns false on the first
     * mismatch, and null or any other type fails the instanceof test.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SessionConfigs)) return false;

        SessionConfigs other = (SessionConfigs) o;
        if (!g_2.a(this.sessionEnabled, other.sessionEnabled)) return false;
        if (!g_2.a(this.sessionSamplingRate, other.sessionSamplingRate)) return false;
        if (!g_2.a(this.sessionRestartTimeout, other.sessionRestartTimeout)) return false;
        if (!g_2.a(this.cacheDuration, other.cacheDuration)) return false;
        if (!g_2.a(this.cacheUpdatedTime, other.cacheUpdatedTime)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, counting null as 0, so all-null gives 0. With only
        // sessionEnabled = true (hash 1231), the result is 1231 × 31^4 = 1136854351.
        int result = (sessionEnabled == null ? 0 : sessionEnabled.hashCode());
        result = 31 * result + (sessionSamplingRate == null ? 0 : sessionSamplingRate.hashCode());
        result = 31 * result + (sessionRestartTimeout == null ? 0 : sessionRestartTimeout.hashCode());
        result = 31 * result + (cacheDuration == null ? 0 : cacheDuration.hashCode());
        result = 31 * result + (cacheUpdatedTime == null ? 0 : cacheUpdatedTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field by name and null ones as null, for example
        // SessionConfigs(sessionEnabled=true, sessionSamplingRate=null, ...).
        return "SessionConfigs(" +
                "sessionEnabled=" + sessionEnabled + ", " +
                "sessionSamplingRate=" + sessionSamplingRate + ", " +
                "sessionRestartTimeout=" + sessionRestartTimeout + ", " +
                "cacheDuration=" + cacheDuration + ", " +
                "cacheUpdatedTime=" + cacheUpdatedTime +
                ")";
    }
}
