// Stands in for RxJava 2's subscribe failure wrap (R8-merged helper): a failure thrown while
// subscribing leaves subscribe as a NullPointerException that carries it as its cause.
package failures;

public final class Failures {
    private Failures() {
    }

    public static NullPointerException wrap(Throwable error, String message, Throwable cause) {
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(cause != null ? cause : error);
        return npe;
    }
}
