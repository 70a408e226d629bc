/*
 * Maps the ordinals of C0_2 and H0_2 constants to small case numbers once, in the static
 * initializer, so a switch that reads these arrays branches on fixed integers whatever order the
 * constants are declared in. Readers index a table with a constant's ordinal() and switch on the
 * stored value, and slots that are never assigned hold 0.
 */
package app.loyalty.config;

import com.google.android.gms.internal.measurement.C0_2;
import com.google.android.gms.internal.measurement.H0_2;

public abstract class EnumSwitchMaps {

    // Ordinal-to-case tables used by switches over the measurement comparison and match-type enums.
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$C0_2 = new int[C0_2.values().length];
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$H0_2;

    static {
        // Each assignment sits in its own try. If a constant is absent from the enum at run time,
        // NoSuchFieldError is raised and only that slot is skipped, so it keeps 0.
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$C0_2[C0_2.LESS_THAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$C0_2[C0_2.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$C0_2[C0_2.EQUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$C0_2[C0_2.BETWEEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // This table is filled the same way: REGEXP through IN_LIST map to 1 through 6, in the
        // order listed.
        $SwitchMap$com$google$android$gms$internal$measurement$H0_2 = new int[H0_2.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$H0_2[H0_2.REGEXP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$H0_2[H0_2.BEGINS_WITH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$H0_2[H0_2.ENDS_WITH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$H0_2[H0_2.PARTIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$H0_2[H0_2.EXACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$H0_2[H0_2.IN_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
