/*
 * Holds the nav bar's shared do-nothing shift callback; the class is never instantiated.
 */
package app.tasks;

import kotlin.Unit;

/** The nav bar's default callbacks. */
final class EmptyCallbacks {
    /** No content shift while the bar is expanded. */
    static final ExpandShiftListener NO_EXPAND_SHIFT = shift -> Unit.INSTANCE;

    private EmptyCallbacks() {
    }
}
