/*
 * Eight-byte header peeked from an extractor input and kept as an immutable pair of type and size.
 */
package app.media;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/**
 * Kopf aus Typ und Größe, gelesen aus den ersten 8 Bytes.
 */
public final class BoxHeader {
    private static final int LENGTH = 8;

    /** Typbezeichnung */
    public final int type;

    /** Größe laut Kopf */
    public final long size;

    public BoxHeader(int type, long dataSize, boolean checkBounds) {
        this.type = type;
        size = dataSize;
    }

    public BoxHeader(int type, long dataSize) {
        // Only this constructor rejects a negative size; the three-argument one stores any value.
        Assertions.checkState(dataSize >= 0L);
        this.type = type;
        size = dataSize;
    }

    public static BoxHeader read(ExtractorInput input, ParsableByteArray scratch)
            throws IOException  {
        // Peeking leaves the read position where it was, and scratch must hold at least eight
        // bytes.
        input.peekFully(scratch.getData(), 0, LENGTH, false);
        scratch.setPosition(0);
        int type = scratch.readInt();
        // The type is read big-endian, but the size is read as a little-endian unsigned 32-bit
        // value, so it lies between 0 and 4294967295.
        long size = scratch.readLittleEndianUnsignedInt();
        return new BoxHeader(type, size, /* checkBounds= */ false);
    }
}
