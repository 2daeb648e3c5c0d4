/*
 * A Kotlin-style zero-argument function written in Java. Extending Lambda with arity 0 and
 * implementing Function0 lets Kotlin callers use it as () -> Unit, and invoke always returns Unit.
 */
package app.licensing;

import app.tasks.FilterState;
import app.tasks.PopoverMenu;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The "apply" button of the film/series filter dialog (ItemInfoBuilder): closes the popover and
 * hands the edited FilterState to the dialog's callback. Only kind 3 is used.
 */
public final class ExpiryActionHandler extends Lambda implements Function0 {
    public final Function1 onSelected;
    public final FilterState state;
    public final PopoverMenu popover;
    public final int kind;

    public ExpiryActionHandler(Function1 onSelected, FilterState state, PopoverMenu popover, int kind) {
        super(0);
        this.onSelected = onSelected;
        this.state = state;
        this.popover = popover;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The popover is hidden first, then the same FilterState instance the dialog edited goes
        // to onSelected.
        popover.hide();
        onSelected.invoke(state);
        return Unit.INSTANCE;
    }
}
