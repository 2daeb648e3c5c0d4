package de.melsaren.data;

public final class EntryFormatter extends y2.i_2 implements x2.l_2 {
    public static final EntryFormatter INSTANCE = new EntryFormatter();

    // Turns a (name, float[]) pair into one tab-separated entry.
    @Override
    public final Object b(Object value) {
        // Input must be a k2.e_2 with a String in m and a float[] in n, or the casts throw
        // ClassCastException.
        k2.e_2 entry = (k2.e_2)value;
        y2.h_2.e(entry, "<name for destructuring parameter 0>");
        String name = (String)entry.m;
        float[] values = (float[])entry.n;
        return H2.A0_2.j(name, "\t", l2.h_2.l0(values));
    }

    public EntryFormatter() {
        super(1);
    }
}
