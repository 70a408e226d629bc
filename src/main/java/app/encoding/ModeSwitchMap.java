/*
 * Fills a table from ZXing QR Mode ordinals to case numbers 1 to 4 for NUMERIC, ALPHANUMERIC, BYTE
 * and KANJI; any other mode keeps the default 0.
 */
package app.encoding;

import com.google.zxing.qrcode.decoder.Mode;

public abstract class ModeSwitchMap {
    // Maps each mode's ordinal to its case number in a switch.
    public static final int[] $SwitchMap$c5$n_2 = new int[Mode.values().length];

    static {
        // Each store has its own try, so a Mode constant missing at run time is skipped and the
        // remaining entries are still set.
        try {
            $SwitchMap$c5$n_2[Mode.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$c5$n_2[Mode.ALPHANUMERIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$c5$n_2[Mode.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$c5$n_2[Mode.KANJI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
