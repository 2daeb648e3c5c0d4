/*
 * Function object mapping a Number to its low byte as two lowercase hex digits: 10 gives "0a", and
 * 255 gives "ff" because byteValue keeps only the low 8 bits.
 */
package de.melsaren.data;

import java.util.Arrays;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HexByteFormatter extends Lambda implements Function1 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter();

    @Override
    public final Object invoke(Object value) {
        byte byteValue = ((Number)value).byteValue();
        String hex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1));
        return hex;
    }

    public HexByteFormatter() {
        super(1);
    }
}
