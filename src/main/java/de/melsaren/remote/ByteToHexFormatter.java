/*
 * Formats one byte, passed as any Number, as two lowercase hex digits for joinToString; negative
 * bytes wrap, so 10 gives "0a" and -1 gives "ff".
 */
package de.melsaren.remote;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ByteToHexFormatter extends Lambda implements Function1 {
    public static final ByteToHexFormatter INSTANCE = new ByteToHexFormatter();

    public ByteToHexFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object b) {
        String hex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) b).byteValue())}, 1));
        return hex;
    }
}
