/*
 * Positions the scrub thumb horizontally over the progress bar, centred on a fraction computed
 * from the two stored times.
 */
package app.tasks;

import android.view.View;

import de.melsaren.ui.PlayerActivity;

/** Moves the scrub thumb to its position along the progress bar. */
public final class ScrubThumbUpdater implements Runnable {
    public final PlayerActivity activity;
    public final long positionMs;
    public final long offsetMs;

    public ScrubThumbUpdater(PlayerActivity playerActivity, long positionMs, long offsetMs) {
        this.activity = playerActivity;
        this.positionMs = positionMs;
        this.offsetMs = offsetMs;
    }

    @Override
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        View view = playerActivity.infoProgress;
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("infoProgress");
            throw null;
        }
        int width = view.getWidth();
        // A width of zero, as before the first layout, leaves the thumb untouched.
        if (width <= 0) {
            return;
        }
        long position = this.positionMs;
        // The fraction is (position - offset) / max(position, 1), clamped to 0..1. For example,
        // position 100000 and offset 25000 give 0.75. A position of 0 divides by 1, and an offset
        // larger than the position clamps to 0.
        float fraction = kotlin.ranges.RangesKt.coerceIn((float) (position - this.offsetMs) / kotlin.ranges.RangesKt.coerceAtLeast(position, 1L), 0.0f, 1.0f);
        View thumb = playerActivity.scrubThumb;
        if (thumb == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scrubThumb");
            throw null;
        }
        // With a 400 px bar and fraction 0.75, the thumb centre lands at 300 px; subtracting half
        // the thumb width centres it there.
        thumb.setTranslationX((width * fraction) - (thumb.getWidth() / 2.0f));
    }
}
