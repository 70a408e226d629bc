/*
 * Static string helpers: startBuilder seeds a new builder for SolverRow.toString, and appendTwo
 * extends a caller's builder and returns its whole contents.
 */
package solver;

public abstract class StringBuilderUtil {
    public static String concatBuilder(String text, StringBuilder b1) {
        return new StringBuilder(text).append(b1).toString();
    }

    public static String appendTwo(StringBuilder target, String a, String b) {
        target.append(a);
        target.append(b);
        return target.toString();
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder().append(text);
    }

}
