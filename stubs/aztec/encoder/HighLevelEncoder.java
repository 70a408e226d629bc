// Stands in for the tables of ZXing's Aztec HighLevelEncoder (com.google.zxing.aztec.encoder),
// which ZXing keeps package-private: the mode names, the cost and code of a latch from one mode to
// another (bit count << 16 | code bits), and the code of a one-character shift (-1: none).
package aztec.encoder;

import java.util.Arrays;

public final class HighLevelEncoder {
    public static final int MODE_UPPER = 0;
    public static final int MODE_LOWER = 1;
    public static final int MODE_DIGIT = 2;
    public static final int MODE_MIXED = 3;
    public static final int MODE_PUNCT = 4;

    public static final String[] MODE_NAMES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    public static final int[][] LATCH_TABLE = {
            {0, (5 << 16) + 28, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(9 << 16) + (30 << 4) + 14, 0, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(4 << 16) + 14, (9 << 16) + (14 << 5) + 28, 0, (9 << 16) + (14 << 5) + 29, (14 << 16) + (14 << 10) + (29 << 5) + 30},
            {(5 << 16) + 29, (5 << 16) + 28, (10 << 16) + (29 << 5) + 30, 0, (5 << 16) + 30},
            {(5 << 16) + 31, (10 << 16) + (31 << 5) + 28, (10 << 16) + (31 << 5) + 30, (10 << 16) + (31 << 5) + 29, 0},
    };

    public static final int[][] SHIFT_TABLE = new int[6][6];

    static {
        for (int[] row : SHIFT_TABLE) {
            Arrays.fill(row, -1);
        }
        SHIFT_TABLE[MODE_UPPER][MODE_PUNCT] = 0;
        SHIFT_TABLE[MODE_LOWER][MODE_PUNCT] = 0;
        SHIFT_TABLE[MODE_LOWER][MODE_UPPER] = 28;
        SHIFT_TABLE[MODE_MIXED][MODE_PUNCT] = 0;
        SHIFT_TABLE[MODE_DIGIT][MODE_PUNCT] = 0;
        SHIFT_TABLE[MODE_DIGIT][MODE_UPPER] = 15;
    }

    private HighLevelEncoder() {
    }
}
