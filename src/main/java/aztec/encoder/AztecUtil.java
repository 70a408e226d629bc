/*
 * Builds parts of an Aztec symbol. It draws the square bull's-eye and corner marks onto a
 * BitMatrix. It packs a bit stream into fixed-width symbols and passes them to a W1_2 built on the
 * Galois field for that width. It also re-splits a bit stream so no word has its upper bits all
 * equal. All methods are static and share no state.
 */
package aztec.encoder;

import com.google.android.gms.internal.measurement.W1_2;

import common.BitArray;
import com.google.zxing.common.BitMatrix;

import reedsolomon.GaloisField;

public abstract class AztecUtil {

  public static final int[] EMPTY_INTS = {};

  public static void drawCenterPattern(BitMatrix matrix, int center, int layers) {
    // draw a bull's-eye pattern in the center
    for (int i = 0; i < layers; i += 2) {
      for (int j = center - i; j <= center + i; j++) {
        matrix.set(j, center - i);
        matrix.set(j, center + i);
        matrix.set(center - i, j);
        matrix.set(center + i, j);
      }
    }
    // Six modules at distance layers mark three corners, each corner with a different pattern.
    matrix.set(center - layers, center - layers);
    matrix.set(center - layers + 1, center - layers);
    matrix.set(center - layers, center - layers + 1);
    matrix.set(center + layers, center - layers);
    matrix.set(center + layers, center - layers + 1);
    matrix.set(center + layers, center + layers - 1);
  }

  public static BitArray bitsToCodewords(int maxBits, int wordSize, BitArray bits) {
    int dataSizeInWords = bits.size / wordSize;
    
    GaloisField error;
    
    // The word size picks the Galois field; any size other than 4, 6, 8, 10 or 12 throws.
    switch (wordSize) {
      case 4:
        error = GaloisField.AZTEC_PARAM;
        break;
      case 6:
        error = GaloisField.AZTEC_DATA_6;
        break;
      case 8:
        error = GaloisField.AZTEC_DATA_8;
        break;
      case 10:
        error = GaloisField.AZTEC_DATA_10;
        break;
      case 12:
        error = GaloisField.AZTEC_DATA_12;
        break;
      default:
        throw new IllegalArgumentException("Unsupported word size " + wordSize);
    }
    
    W1_2 reedSolomonEncoder = new W1_2(error);
    // Bits past the last whole word are dropped, and bits.size / wordSize must not exceed maxBits
    // / wordSize or the packing loop indexes past data.
    int totalBits = maxBits;
    int totalSymbols = totalBits / wordSize;
    int[] data = new int[totalSymbols];

    int dataSymbols = bits.size / wordSize;

    for (int i = 0; i < dataSymbols; i++) {
      int symbol = 0;
      for (int j = 0; j < wordSize; j++) {
        int bitIndex = i * wordSize + j;
        if (bits.get(bitIndex)) {
          // Bits are packed most significant first: with wordSize 6, the bits 101100 give symbol
          // 44.
          symbol |= 1 << (wordSize - j - 1);
        }
      }
      data[i] = symbol;
    }

    // The second argument is the number of symbols left after the data, and the loop below writes
    // data as n leaves it.
    reedSolomonEncoder.n(data, totalSymbols - dataSizeInWords);

    // Leading zero bits make the output exactly maxBits long: maxBits 100 with wordSize 6 gives 16
    // symbols and 4 pad bits.
    int shift = totalBits % wordSize;
    BitArray result = new BitArray();
    result.appendBits(0, shift);

    for (int value : data) {
      result.appendBits(value, wordSize);
    }

    return result;
  }

  public static BitArray stuffBits(BitArray bits, int wordSize) {
    BitArray bitBuffer = new BitArray();
    int n = bits.size;
    int mask = (1 << wordSize) - 2;

    for (int i = 0; i < n; i += wordSize) {
      int word = 0;

      for (int j = 0; j < wordSize; j++) {
        int index = i + j;

        // bits past the end count as set
        if (index >= n || bits.get(index)) {
          word |= (1 << (wordSize - 1 - j));
        }
      }

      // mask covers every bit but the lowest. If those bits are all ones, the word is written with
      // a 0 low bit and i backs up one, so the unwritten bit starts the next word: 1111 becomes
      // 1110 and its last 1 is read again. The all-zero case below forces a 1 in the same way.
      if ((word & mask) == mask) {
        bitBuffer.appendBits(word & mask, wordSize);
        i--;
      } else if ((word & mask) == 0) {
        bitBuffer.appendBits(word | 1, wordSize);
        i--;
      } else {
        bitBuffer.appendBits(word, wordSize);
      }
    }

    return bitBuffer;
  }
}
