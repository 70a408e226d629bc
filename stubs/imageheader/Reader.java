// Stands in for Glide's DefaultImageHeaderParser.Reader (package-private there): reads the bytes of
// an image header.
package imageheader;

import java.io.IOException;

public interface Reader {
    int getUInt16() throws IOException;

    short getUInt8() throws IOException;

    int read(int len, byte[] dstbuf) throws IOException;

    long skip(long n) throws IOException;
}
