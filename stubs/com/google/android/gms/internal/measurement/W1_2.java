// Stands in for ZXing's ReedSolomonEncoder (com.google.zxing.common.reedsolomon) under the obfuscated
// name the Aztec encoder helpers (aztec.encoder.AztecUtil) use for it; n() is encode().
package com.google.android.gms.internal.measurement;

import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import reedsolomon.GaloisField;

public final class W1_2 {
    private final ReedSolomonEncoder encoder;

    public W1_2(GaloisField field) {
        this.encoder = new ReedSolomonEncoder(field.field);
    }

    /** Writes ecCount check words over the last ecCount entries of data, after its message words. */
    public void n(int[] data, int ecCount) {
        encoder.encode(data, ecCount);
    }
}
