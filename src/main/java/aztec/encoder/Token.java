package aztec.encoder;

import common.BitArray;

public abstract class Token {

  // Start of every token chain; writes nothing.
  public static final BitSegment EMPTY = new BitSegment(null, 0, 0);

  public final Token previous;

  public Token(Token prev) {
    this.previous = prev;
  }

  public abstract void write(BitArray bitArray, byte[] data);
}
