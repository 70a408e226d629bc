/*
 * Builds a settings holder from an Android context, an optional metadata object and an optional
 * instance id. The constructor keeps the application context rather than the context passed in.
 * Only when metadata is given does it copy that object's fields into the public fields. Without
 * metadata those fields keep Java defaults, except measurementEnabled, which stays true.
 * dataCollectionEnabled stays null unless the metadata also carries a bundle.
 */
package app.loyalty.config;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.internal.measurement.g0_2;

import common.Preconditions;

public final class AppMeasurementSettings {
    public final Context appContext;
    public String appId;
    public String gmpAppId;
    public String appName;
    public g0_2 metadata;
    public long configTimestamp;
    public String versionName;
    public Boolean dataCollectionEnabled;
    // Default set to true.
    public boolean measurementEnabled = true;

    public final Long appInstanceId;

    public AppMeasurementSettings(Context context, g0_2 metadata, Long appInstanceId) {
        Context applicationContext;
        Preconditions.checkNotNull(context);
        applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.appInstanceId = appInstanceId;
        if (metadata != null) {
            this.metadata = metadata;
            this.appId = metadata.s;
            this.gmpAppId = metadata.r;
            this.appName = metadata.q;
            this.measurementEnabled = metadata.p;
            this.configTimestamp = metadata.o;
            this.versionName = metadata.u;
            BaseBundle bundle = metadata.t;
            if (bundle != null) {
                // getBoolean falls back to true when the key is absent, so a bundle without this
                // key still yields true rather than null.
                this.dataCollectionEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
