// Stands in for ZXing's BitArray (com.google.zxing.common.BitArray) under the name the Aztec encoder
// helpers (aztec.encoder) use, which read the bit count as a field `size` instead of getSize().
package common;

public final class BitArray {
    private final com.google.zxing.common.BitArray bits = new com.google.zxing.common.BitArray();

    /** Number of bits appended so far. */
    public int size;

    public boolean get(int index) {
        return bits.get(index);
    }

    /** Appends the lowest numBits bits of value, most significant first. */
    public void appendBits(int value, int numBits) {
        bits.appendBits(value, numBits);
        size = bits.getSize();
    }
}
