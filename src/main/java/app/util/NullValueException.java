/*
 * A NullPointerException subtype that only carries the caller's message.
 */
package app.util;

public final class NullValueException extends NullPointerException {
    public NullValueException(final String message) {
        super(message);
    }
}
