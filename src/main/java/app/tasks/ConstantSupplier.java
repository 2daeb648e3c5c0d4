package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * Ten shared instances that differ only in kind. c returns Boolean.TRUE for kind 0, the boxed int
 * 0 for kind 6, and Unit.INSTANCE for every other kind.
 */
public final class ConstantSupplier extends Lambda implements Function0 {
    public static final ConstantSupplier VARIANT_1;
    public static final ConstantSupplier VARIANT_2;
    public static final ConstantSupplier VARIANT_3;
    public static final ConstantSupplier VARIANT_0;
    public static final ConstantSupplier VARIANT_5;
    public static final ConstantSupplier VARIANT_6;
    public static final ConstantSupplier VARIANT_7;
    public static final ConstantSupplier VARIANT_8;
    public static final ConstantSupplier VARIANT_9;
    public static final ConstantSupplier VARIANT_4;

    public final int kind;

    static {
        // Every instance passes 0 to the superclass constructor.
        VARIANT_0 = new ConstantSupplier(0, 0);
        VARIANT_1 = new ConstantSupplier(0, 1);
        VARIANT_2 = new ConstantSupplier(0, 2);
        VARIANT_3 = new ConstantSupplier(0, 3);
        VARIANT_4 = new ConstantSupplier(0, 4);
        VARIANT_5 = new ConstantSupplier(0, 5);
        VARIANT_6 = new ConstantSupplier(0, 6);
        VARIANT_7 = new ConstantSupplier(0, 7);
        VARIANT_8 = new ConstantSupplier(0, 8);
        VARIANT_9 = new ConstantSupplier(0, 9);
    }

    /**
     * A kind outside 0 to 8 behaves like 9.
     */
    public ConstantSupplier(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The result depends on kind alone, so repeated calls return the same value.
        switch (this.kind) {
            case 0:
                return Boolean.TRUE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return 0;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
