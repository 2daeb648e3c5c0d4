package de.melsaren.data.remote;

/**
 * Parser that hands the downloaded text back unchanged as the request result.
 */
public final class StringIdentity extends y2.i_2 implements x2.l_2 {
    public static final StringIdentity INSTANCE = new StringIdentity();

    public StringIdentity() {
        super(1);
    }

    @Override
    public final Object b(Object o) {
        String it = (String) o;
        y2.h_2.e(it, "it");
        return it;
    }
}
