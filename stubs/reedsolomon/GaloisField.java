// Stands in for ZXing's GenericGF (com.google.zxing.common.reedsolomon.GenericGF) under the name the
// Aztec encoder helpers use: the Galois fields of Aztec's mode message and data code words.
package reedsolomon;

import com.google.zxing.common.reedsolomon.GenericGF;

public final class GaloisField {
    public static final GaloisField AZTEC_PARAM = new GaloisField(GenericGF.AZTEC_PARAM);
    public static final GaloisField AZTEC_DATA_6 = new GaloisField(GenericGF.AZTEC_DATA_6);
    public static final GaloisField AZTEC_DATA_8 = new GaloisField(GenericGF.AZTEC_DATA_8);
    public static final GaloisField AZTEC_DATA_10 = new GaloisField(GenericGF.AZTEC_DATA_10);
    public static final GaloisField AZTEC_DATA_12 = new GaloisField(GenericGF.AZTEC_DATA_12);

    public final GenericGF field;

    private GaloisField(GenericGF field) {
        this.field = field;
    }
}
