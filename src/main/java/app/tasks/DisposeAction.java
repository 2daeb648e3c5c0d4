package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Calls hide on the bound receiver. The receiver must be a PopoverMenu, or invoke throws
 * ClassCastException.
 */
public final class DisposeAction extends FunctionReferenceImpl implements Function0 {
    @Override
    public final Object invoke() {
        ((PopoverMenu) this.receiver).hide();
        return Unit.INSTANCE;
    }

    public DisposeAction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
