package de.melsaren.data;

import java.util.Arrays;

public final class HexByteFormatter extends y2.i_2 implements x2.l_2 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter();

    @Override
    public final Object b(Object value) {
        byte byteValue = ((Number)value).byteValue();
        // %02x pads to two lowercase digits. A negative byte prints as unsigned, so -1 gives ff.
        String hex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1));
        return hex;
    }

    public HexByteFormatter() {
        super(1);
    }
}
