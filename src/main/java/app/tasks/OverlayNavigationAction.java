/*
 * One class serves two guide callbacks, picked by kind. Every kind other than 0 is handled as the
 * offset callback.
 */
package app.tasks;

import de.melsaren.ui.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The guide's side navigation callbacks. kind 0 intercepts navigation: the live TV entry only
 * closes the category panel, because the player is already showing. kind 1 receives the bar's
 * expand shift and moves the overlay by it.
 */
public final class OverlayNavigationAction implements Function1 {
    public final ChannelManager overlay;
    public final int kind;

    public OverlayNavigationAction(ChannelManager overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        if (kind == 0) {
            // TRUE is returned only when the destination is PlayerActivity's class. Any other
            // destination returns FALSE with no change to the overlay.
            if (arg == PlayerActivity.class) {
                overlay.closeOverlay();
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        // The shift is stored first, then the layout is animated. arg must be a Float here, or the
        // cast throws.
        overlay.dragOffset = (Float) arg;
        overlay.animateLayoutTo(true);
        return Unit.INSTANCE;
    }
}
