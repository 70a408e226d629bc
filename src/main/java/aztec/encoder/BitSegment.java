/*
 * A token holding a value and its bit width; write appends that many low bits of the value.
 */
package aztec.encoder;

import common.BitArray;

public final class BitSegment extends Token {

  public final short value;
  public final short width;

  public BitSegment(Token prev, int value, int width) {
    super(prev);
    this.value = (short) value;
    this.width = (short) width;
  }

  @Override
  public void write(BitArray bitArray, byte[] data) {
    bitArray.appendBits(value, width);
  }

  @Override
  public String toString() {
    // A 1 placed above the top bit keeps leading zeros and is then stripped: value 5 with width 4
    // gives 10101, which prints as <0101>.
    int mask = (1 << width) - 1;
    int valueMasked = value & mask;
    int totalWidth = 1 << width;
    int totalValue = totalWidth | valueMasked;
    String result = Integer.toBinaryString(totalValue);

    // Remove the first ("1") bit
    return '<' + result.substring(1) + '>';
  }
}
