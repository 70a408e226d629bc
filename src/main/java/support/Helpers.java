package support;

/**
 * Small string helpers shared by the store screens.
 */
public final class Helpers {
    private Helpers() {
    }

    /** Joins the two texts, as a + b. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
