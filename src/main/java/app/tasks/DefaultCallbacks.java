/*
 * Holds one shared do-nothing popover callback; the private constructor keeps the class from being
 * instantiated.
 */
package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The popover's default callbacks. */
final class DefaultCallbacks {
    /** {@link PopoverMenu#onHide} until a caller sets one: does nothing. */
    static final Function0<Unit> DEFAULT_ACTION = () -> Unit.INSTANCE;

    private DefaultCallbacks() {
    }
}
