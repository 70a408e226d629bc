// Stands in for Glide's DefaultImageHeaderParser.Reader.EndOfFileException (its constructor is
// package-private there): the header ended before the bytes a read needed.
package imageheader;

import java.io.IOException;

public final class EndOfFileException extends IOException {
    private static final long serialVersionUID = 1L;

    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
