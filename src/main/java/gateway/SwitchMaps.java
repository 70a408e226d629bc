package gateway;

import app.loyalty.auth.SyncMode;

/**
 * Case numbers of the phone registration's switch on the profile binding type, by SyncMode
 * ordinal: DISABLED 1, MANUAL 2, AUTOMATED 3.
 */
public final class SwitchMaps {
    public static final int[] $SwitchMap$auth$ProfileBindingType = new int[SyncMode.values().length];

    static {
        $SwitchMap$auth$ProfileBindingType[SyncMode.DISABLED.ordinal()] = 1;
        $SwitchMap$auth$ProfileBindingType[SyncMode.MANUAL.ordinal()] = 2;
        $SwitchMap$auth$ProfileBindingType[SyncMode.AUTOMATED.ordinal()] = 3;
    }

    private SwitchMaps() {
    }
}
