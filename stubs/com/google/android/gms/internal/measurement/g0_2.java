// Stands in for the Play-services measurement initialization parameters (no registry serves it).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class g0_2 {
    /** Configuration timestamp. */
    public long o;
    /** Whether measurement is enabled. */
    public boolean p;
    /** App name. */
    public String q;
    /** GMP app id. */
    public String r;
    /** App id. */
    public String s;
    /** Extra settings such as dataCollectionDefaultEnabled. */
    public Bundle t;
    /** Version name. */
    public String u;
}
