// Stands in for Firebase Performance's Utils.saturatedIntCast under an R8 name: a long narrowed to
// an int, clamped at the int range.
package common;

public final class CrashReporter {
    private CrashReporter() {
    }

    public static int toIntKilobytes(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }
}
