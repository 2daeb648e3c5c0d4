/*
 * Forwards each frame of a ValueAnimator to a SettingsHost, with kind fixed at construction. Kind
 * 0 and any kind other than 1 or 2 apply the animated Float as alpha to the bottom controls, title
 * bar and top controls. Kinds 1 and 2 pass the value to setProgress.
 */
package app.bridge;

import android.animation.ValueAnimator;

/**
 * Animator update listener for the player controls; {@code kind} selects whether the animated
 * value is applied as alpha of the control bars or as progress.
 */
public final class ControlsAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final SettingsHost owner;

    public ControlsAnimatorListener(SettingsHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 0:
                SettingsHost updateControlsVisibility = this.owner;
                // The animator must produce Float values; getAnimatedValue is cast to Float, so
                // any other value type would throw here.
                float alpha = (Float) animation.getAnimatedValue();
                // Each bar is optional, and a null one is skipped so the others still change
                // alpha.
                if (updateControlsVisibility.bottomControls != null) {
                    updateControlsVisibility.bottomControls.setAlpha(alpha);
                }
                if (updateControlsVisibility.titleBar != null) {
                    updateControlsVisibility.titleBar.setAlpha(alpha);
                }
                if (updateControlsVisibility.topControls != null) {
                    updateControlsVisibility.topControls.setAlpha(alpha);
                }
                break;
            case 1:
                SettingsHost updateLoadingProgress = this.owner;
                float prog = (Float) animation.getAnimatedValue();
                updateLoadingProgress.setProgress(prog);
                break;
            // Same effect as kind 1: the animated value goes straight to setProgress.
            case 2:
                SettingsHost initProgressBar = this.owner;
                float loadProg = (Float) animation.getAnimatedValue();
                initProgressBar.setProgress(loadProg);
                break;
            // Same alpha update as kind 0, used for every kind not matched above.
            default:
                SettingsHost startFadeIn = this.owner;
                float a = (Float) animation.getAnimatedValue();
                if (startFadeIn.bottomControls != null) {
                    startFadeIn.bottomControls.setAlpha(a);
                }
                if (startFadeIn.titleBar != null) {
                    startFadeIn.titleBar.setAlpha(a);
                }
                if (startFadeIn.topControls != null) {
                    startFadeIn.topControls.setAlpha(a);
                }
                break;
        }
    }
}
