// Stands in for a library string helper under an R8 name: a lenient format that fills each "%s"
// with the next argument.
package strings;

public final class ObserverHelper {
    private ObserverHelper() {
    }

    public static String format(String template, Object... args) {
        return String.format(template, args);
    }
}
