package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The nav bar's content-shift callback: called with the width in px the bar grows by when it
 * expands, and with 0 when it collapses ({@link NavigationBar#expand}, {@link NavigationBar#collapse}).
 */
public interface ExpandShiftListener extends Function1<Float, Unit> {
}
