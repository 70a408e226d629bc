/*
 * An immutable encoder state holds the tail of a token chain, the current mode, the bytes pending
 * in an open binary shift and the total bits spent. Each method returns a new state that links new
 * tokens onto the chain, so several states can share one prefix.
 */
package aztec.encoder;

public final class EncoderState {
  public static final EncoderState INITIAL = new EncoderState(Token.EMPTY, 0, 0, 0);

  public final Token token;
  public final int mode; // current encoding mode
  /**
   * Bytes added since the last ByteSegment was emitted; endBinaryShift turns them into one segment
   * and resets this to 0.
   */
  public final int count;
  public final int bitCount;

  public EncoderState(Token token, int mode, int count, int bitCount) {
    this.token = token;
    this.mode = mode;
    this.count = count;
    this.bitCount = bitCount;
  }

  public EncoderState appendChar(int ch) {
    Token token = this.token;
    int mode = this.mode;
    int bitCount = this.bitCount;

    // Before a byte, modes 4 and 2 are left through the first entry of their LATCH_TABLE row; its
    // upper 16 bits give the width and its lower 16 bits the code.
    if (mode == 4 || mode == 2) {
      int[] cw = HighLevelEncoder.LATCH_TABLE[mode];
      int width = cw[0] >> 16;
      token = new BitSegment(token, cw[0] & 0xffff, width);
      bitCount += width;
      mode = 0;
    }

    int bitCountAdd = 8;

    // Header bits are charged in steps: 10 at byte 0, 10 at byte 31 and 1 at byte 62. This gives
    // the same 10, 20 and 21 tiers that isCheaperThan uses.
    switch (count) {
      case 0:
      case 31:
        bitCountAdd += 10;
        break;
      case 62:
        bitCountAdd += 1;
        break;
    }

    EncoderState result = new EncoderState(token, mode, count + 1, bitCount + bitCountAdd);

    // A shift is closed at 2078 bytes, with the segment ending at ch.
    if (result.count == 2078) {
      result = result.endBinaryShift(ch + 1);
    }

    return result;
  }

  public EncoderState endBinaryShift(int index) {
    if (count == 0)
      return this;
    Token token = new ByteSegment(this.token, index - count, count);
    return new EncoderState(token, mode, 0, bitCount);
  }

  public boolean isCheaperThan(EncoderState other) {
    int deltaBitCount = HighLevelEncoder.LATCH_TABLE[this.mode][other.mode] >> 16;
    int newCount = bitCount + deltaBitCount;

    // Header costs are swapped in: other's tier is charged and this state's tier is credited. For
    // example, this.count 0 and other.count 40 adds 20 bits.
    if (this.count < other.count) {
      if (other.count > 62)
        newCount += 21;
      else if (other.count > 31)
        newCount += 20;
      else if (other.count > 0)
        newCount += 10;

      if (this.count > 62)
        newCount -= 21;
      else if (this.count > 31)
        newCount -= 20;
      else if (this.count > 0)
        newCount -= 10;
    } else if (this.count > other.count && other.count > 0) {
      newCount += 10;
    }

    return newCount <= other.bitCount;
  }

  public EncoderState shiftTo(int mode, int ch) {
    EncoderState result = this;

    int bitCount = result.bitCount;
    Token token = result.token;

    if (mode != result.mode) {
      int delta = HighLevelEncoder.LATCH_TABLE[result.mode][mode];
      int width = delta >> 16;
      token = new BitSegment(token, delta & 0xffff, width);
      bitCount += width;
    }

    // The character takes 4 bits in mode 2 and 5 bits otherwise; the new state has no pending
    // bytes.
    int bitCountAdd = mode == 2 ? 4 : 5;
    token = new BitSegment(token, ch, bitCountAdd);
    return new EncoderState(token, mode, 0, bitCount + bitCountAdd);
  }

  public EncoderState latchTo(int mode, int ch) {
    int currentMode = this.mode;
    int bitCountAdd = currentMode == 2 ? 4 : 5;
    int latchCode = HighLevelEncoder.SHIFT_TABLE[currentMode][mode];

    // The SHIFT_TABLE code is sized by the current mode, which the returned state keeps.
    Token token = new BitSegment(this.token, latchCode, bitCountAdd);
    token = new BitSegment(token, ch, 5);

    return new EncoderState(token, currentMode, 0, bitCount + bitCountAdd + 5);
  }

  @Override
  public String toString() {
    return String.format("%s bits=%d bytes=%d", HighLevelEncoder.MODE_NAMES[mode], bitCount, count);
  }
}
