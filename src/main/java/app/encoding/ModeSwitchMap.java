package app.encoding;

import c5.n_2;

public abstract class ModeSwitchMap {
    // Maps each mode's ordinal to its case number in a switch.
    public static final int[] $SwitchMap$c5$n_2 = new int[n_2.values().length];

    static {
        // Each entry is guarded so a constant absent from n_2 at runtime leaves its slot at 0
        // rather than failing class initialisation.
        try {
            $SwitchMap$c5$n_2[n_2.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$c5$n_2[n_2.ALPHANUMERIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$c5$n_2[n_2.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$c5$n_2[n_2.KANJI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
