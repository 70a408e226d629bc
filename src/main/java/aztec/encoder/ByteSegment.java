package aztec.encoder;

import common.BitArray;

public final class ByteSegment extends Token {

  public final short start;
  public final short length;

  public ByteSegment(Token prev, int start, int len) {
    super(prev);
    this.start = (short) start;
    this.length = (short) len;
  }

  @Override
  public void write(BitArray bitArray, byte[] data) {
    for (int i = 0; i < length; i++) {
      if (i == 0 || (i == 31 && length <= 62)) {
        // We need a header before the first character, and before
        // character 31 when the total byte code is <= 62
        bitArray.appendBits(31, 5); // BINARY_SHIFT
        if (length > 62) {
          bitArray.appendBits(length - 31, 16);
        } else if (i == 0) {
          // 5-bit length: up to 31 bytes
          bitArray.appendBits(Math.min(length, 31), 5);
        } else {
          // 5-bit length of the remaining bytes
          bitArray.appendBits(length - 31, 5);
        }
      }
      bitArray.appendBits(data[start + i], 8);
    }
  }

  @Override
  public String toString() {
    return "<" + start + "::" + (start + length - 1) + '>';
  }
}
