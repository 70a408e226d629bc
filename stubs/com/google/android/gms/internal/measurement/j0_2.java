// Stands in for the Play-services measurement wrapper that carries an app OnEventListener to the
// measurement service (no registry serves it).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import analytics.OnEventListener;

public final class j0_2 {
    public final OnEventListener listener;

    public j0_2(OnEventListener listener) {
        this.listener = listener;
    }

    public void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        listener.onEvent(origin, name, params, timestampMillis);
    }
}
