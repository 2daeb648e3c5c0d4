/*
 * Two line callbacks share one class, picked by mode. TRIM (mode 0) returns the trimmed String.
 * NON_COMMENT (any other mode) returns a Boolean for use as a filter.
 */
package app.recording;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/** Trims lines, or keeps only non-blank lines that are not comments. */
public final class LineProcessor extends Lambda implements Function1 {

    public static final LineProcessor TRIM = new LineProcessor(1, 0);
    public static final LineProcessor NON_COMMENT = new LineProcessor(1, 1);
    public final int mode;

    public LineProcessor(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override public final Object invoke(Object obj) {
        switch (mode) {
            case 0 -> {
                String str = (String) obj;
                // A null line throws here, before any trimming or testing.
                Intrinsics.checkNotNullParameter(str, "it");
                // Strips whitespace at both ends only, so "  a b " becomes "a b".
                return StringsKt.trim(str).toString();
            }
            default -> {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                // Only the empty string is rejected as blank: "  " passes, and so does "  #x",
                // because the # must be the very first character. Apply TRIM first to drop those
                // lines.
                return str.length() > 0 && !StringsKt.startsWith(str, "#", false);
            }
        }
    }
}
