/*
 * Animation end listener for the player activity that runs a follow-up action once the animation
 * finishes. Unless swapping is set, it first restores the player view to full size (MATCH_PARENT
 * width and height) and clears its X and Y translation. With swapping set, it leaves the view's
 * geometry as the animation left it. The then action runs in both cases, and always last, so it
 * sees the restored layout.
 */
package app.tasks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import de.melsaren.ui.PlayerActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerResetAnimatorListener extends AnimatorListenerAdapter {
    public final boolean swapping;
    public final PlayerActivity activity;
    public final Function0 then;

    public PlayerResetAnimatorListener(boolean z, PlayerActivity playerActivity, Function0 function0) {
        this.swapping = z;
        this.activity = playerActivity;
        this.then = function0;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        if (!this.swapping) {
            PlayerActivity playerActivity = this.activity;
            View view = playerActivity.playerView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                view = null;
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // -1 is MATCH_PARENT for both dimensions. Setting the params back makes the view lay
            // out again.
            layoutParams.width = -1;
            layoutParams.height = -1;
            view.setLayoutParams(layoutParams);
            View view3 = playerActivity.playerView;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                view3 = null;
            }
            view3.setTranslationX(0.0f);
            View view4 = playerActivity.playerView;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                view4 = null;
            }
            view4.setTranslationY(0.0f);
        }
        // This also runs when the animation is cancelled, since the framework calls onAnimationEnd
        // after onAnimationCancel.
        this.then.invoke();
    }
}
