/*
 * Scrolls a TextView while an animation runs, reaching a target scroll offset at a chosen point of
 * the animation and holding it for the rest.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.widget.TextView;

import de.melsaren.ui.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView view;
    public final float fraction;
    public final int scrollTarget;

    public ScrollAnimationListener(TextView textView, int scrollTarget, float f) {
        this.view = textView;
        this.fraction = f;
        this.scrollTarget = scrollTarget;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int scrollY;
        int flags = PlayerActivity.DEFAULT_FLAGS;
        TextView textView = this.view;
        Intrinsics.checkNotNullParameter(textView, "$tv");
        Intrinsics.checkNotNullParameter(valueAnimator, "it");
        float f = valueAnimator.getAnimatedFraction();
        float f2 = this.fraction;
        int target = this.scrollTarget;
        // Scroll linearly until the given fraction is reached, then stay at the target
        if (f >= f2) {
            scrollY = target;
        } else {
            // The cast truncates toward zero.
            scrollY = (int) ((f / f2) * target);
        }
        textView.setScrollY(scrollY);
    }
}
