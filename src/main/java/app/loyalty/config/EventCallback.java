/*
 * Callback contract that receives one event as its timestamp, parameter bundle, name and origin.
 */
package app.loyalty.config;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(long eventTimestamp, Bundle eventParams, String eventName, String origin);
}
