/*
 * Two-argument callback that writes one diagnostic line per call to the PlayerActivity stall log,
 * combining the two numbers it receives with the frame rate fixed at construction.
 */
package app.tasks;

import de.melsaren.ui.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FrameBrightnessLogger extends Lambda implements Function2 {
    public final PlayerActivity activity;

    public final int frameRate;

    @Override
    public final Object invoke(Object maxGridItems, Object maxListHistoryItems) {
        String message = "[DIAG-BILD] luma=" + ((Number) maxGridItems).intValue() +
                " dunkel=" + ((Number) maxListHistoryItems).intValue() + "% fps=" + this.frameRate;

        this.activity.logStall(message);
        return Unit.INSTANCE;
    }

    public FrameBrightnessLogger(PlayerActivity playerActivity, int frameRate) {
        super(2);
        this.activity = playerActivity;
        this.frameRate = frameRate;
    }
}
