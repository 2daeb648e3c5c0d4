package app.media;

import f0.Assertions;
import f0.ParsableByteArray;

import java.io.IOException;

import z0.ExtractorInput;

/**
 * Kopf aus Typ und Größe, gelesen aus den ersten 8 Bytes.
 */
public final class BoxHeader {
    private static final int LENGTH = 8;

    /** Typbezeichnung */
    public final int type;

    /** Größe laut Kopf */
    public final long size;

    /**
     * Stores dataSize as given, negative values included. read uses this form.
     */
    public BoxHeader(int type, long dataSize, boolean checkBounds) {
        this.type = type;
        size = dataSize;
    }

    public BoxHeader(int type, long dataSize) {
        Assertions.f(dataSize >= 0L);
        this.type = type;
        size = dataSize;
    }

    public static BoxHeader read(ExtractorInput input, ParsableByteArray scratch)
            throws IOException  {
        // The header is always LENGTH (8) bytes. scratch is read from position 0, so its earlier
        // contents do not matter.
        input.h(scratch.a, 0, LENGTH, false);
        scratch.G(0);
        int type = scratch.g();
        long size = scratch.l();
        return new BoxHeader(type, size, /* checkBounds= */ false);
    }
}
