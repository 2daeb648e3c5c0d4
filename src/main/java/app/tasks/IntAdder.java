/*
 * Adds two Integer arguments and returns the boxed sum, as a two-argument Kotlin function. The
 * three shared instances differ only in mode, and every mode computes the same b + a, so any of
 * them gives the same result. Overflow wraps as in int addition; for example, 2147483647 + 1
 * returns -2147483648.
 */
package app.tasks;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntAdder extends Lambda implements Function2 {
    /**
     * Each shared instance is created with arity 2 to match Function2.
     */
    public static final IntAdder ADD_ZERO = new IntAdder(2, 0);
    public static final IntAdder ADD_ONE = new IntAdder(2, 1);
    public static final IntAdder ADD_TWO = new IntAdder(2, 2);
    /**
     * Chooses the switch branch in invoke. Values other than 0 and 1 take the default branch,
     * which adds in the same way.
     */
    public final int mode;

    public IntAdder(int i, int i2) {
        super(i);
        this.mode = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Integer integer = (Integer) obj;
                Integer integer2 = (Integer) obj2;
                // Throws NullPointerException naming a or b when that argument is null. A
                // non-Integer argument fails earlier, at the cast, with ClassCastException.
                Intrinsics.checkNotNullParameter(integer, "a");
                Intrinsics.checkNotNullParameter(integer2, "b");
                int iIntValue = integer.intValue();
                return Integer.valueOf(integer2.intValue() + iIntValue);
            case 1:
                Integer integer3 = (Integer) obj;
                Integer integer4 = (Integer) obj2;
                Intrinsics.checkNotNullParameter(integer3, "a");
                Intrinsics.checkNotNullParameter(integer4, "b");
                int iIntValue3 = integer3.intValue();
                return Integer.valueOf(integer4.intValue() + iIntValue3);
            default:
                Integer integer5 = (Integer) obj;
                Integer integer6 = (Integer) obj2;
                Intrinsics.checkNotNullParameter(integer5, "a");
                Intrinsics.checkNotNullParameter(integer6, "b");
                int iIntValue5 = integer5.intValue();
                return Integer.valueOf(integer6.intValue() + iIntValue5);
        }
    }
}
