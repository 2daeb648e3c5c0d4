/*
 * On each animation frame, moves the activity's EPG side description scroller upward in proportion
 * to the animator's progress. Over the animation it travels from its resting place to
 * translationDistance pixels above it.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.view.View;

import de.melsaren.ui.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * ValueAnimator update listener that scrolls the EPG side description.
 */
public final class EpgScrollListener implements ValueAnimator.AnimatorUpdateListener {

    /** Back-reference to the host activity. */
    public final PlayerActivity activity;
    /** Total pixel distance to scroll. */
    public final float translationDistance;

    public EpgScrollListener(@NotNull PlayerActivity activity, float translationDistance) {
        this.activity = activity;
        this.translationDistance = translationDistance;
    }

    @Override
    public void onAnimationUpdate(@NotNull ValueAnimator it) {
        PlayerActivity pa = activity;
        View scroller = pa.epgSideDescScroller;
        // A null scroller is reported as an uninitialized property. The helper always throws, so
        // throw null never runs.
        if (scroller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epgSideDescScroller");
            throw null;
        }
        // The animated fraction is used, not the animated value, so the animator's own value range
        // does not matter. For example, a fraction of 0.25 with a distance of 400 gives
        // translationY -100. An interpolator that overshoots past 1 moves the view beyond the
        // distance.
        scroller.setTranslationY(-it.getAnimatedFraction() * translationDistance);
    }
}
