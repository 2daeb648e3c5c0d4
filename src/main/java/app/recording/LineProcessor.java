package app.recording;

/** Trims lines, or keeps only non-blank lines that are not comments. */
public final class LineProcessor extends y2.i_2 implements x2.l_2 {

    public static final LineProcessor TRIM = new LineProcessor(1, 0);
    public static final LineProcessor NON_COMMENT = new LineProcessor(1, 1);
    public final int mode;

    public LineProcessor(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    /**
     * Any mode other than 0 acts as the filter.
     */
    @Override public final Object b(Object obj) {
        switch (mode) {
            case 0 -> {
                String str = (String) obj;
                y2.h_2.e(str, "it");
                return F2.j.D0(str).toString();
            }
            default -> {
                String str = (String) obj;
                y2.h_2.e(str, "it");
                // This drops only empty strings. A line of spaces has a length above zero, so
                // apply TRIM first.
                return str.length() > 0 && !F2.r_2.a0(str, "#", false);
            }
        }
    }
}
