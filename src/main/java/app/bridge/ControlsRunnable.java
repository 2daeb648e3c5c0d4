/*
 * Runs one deferred action on a SettingsHost, chosen by kind at construction: hiding the controls,
 * syncing views with controlsVisible, redistributing buttons between two groups by width, or
 * starting one of the host's animators or state changes. The host's fields are read when run()
 * executes, not when the runnable is created, so the result reflects the host's state at that
 * moment. Kind 5 schedules hideRunnable after a delay.
 */
package app.bridge;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;

import java.util.ArrayList;

/**
 * Deferred action on the player controls; {@code kind} selects which one run() performs.
 */
public final class ControlsRunnable implements Runnable {
    public final int kind;
    public final SettingsHost owner;

    public ControlsRunnable(SettingsHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.hideControls();
                break;
            case 1:
                SettingsHost hideControls = this.owner;
                if (hideControls.topControls != null) {
                    // Hidden top controls use INVISIBLE, not GONE, so they keep their layout
                    // space.
                    hideControls.topControls.setVisibility(hideControls.controlsVisible ? View.VISIBLE : View.INVISIBLE);
                }
                if (hideControls.timeBar != null) {
                    // The time bar's bottom margin is 0 while controls are visible and this
                    // dimension while hidden; the params are set back so the new margin is
                    // applied.
                    int margin = hideControls.rootView.getResources().getDimensionPixelSize(2131165307);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) hideControls.timeBar.getLayoutParams();
                    if (params != null) {
                        params.bottomMargin = hideControls.controlsVisible ? 0 : margin;
                        hideControls.timeBar.setLayoutParams(params);
                    }
                    View view = hideControls.timeBar;
                    if (view instanceof DefaultTimeBar) {
                        DefaultTimeBar bar = (DefaultTimeBar) view;
                        boolean isVisible = hideControls.controlsVisible;
                        Rect dirty = bar.m;
                        // When visible, Q is stopped, S is set and R is zeroed. When hidden,
                        // visibilityMode 1 clears S with R 0, mode 3 leaves the bar untouched, and
                        // any other mode clears S with R 1. Each change invalidates only rect m.
                        if (isVisible) {
                            ValueAnimator v2 = bar.Q;
                            if (v2.isStarted()) v2.cancel();
                            bar.S = true;
                            bar.R = 0.0f;
                            bar.invalidate(dirty);
                        } else {
                            int mode = hideControls.visibilityMode;
                            if (mode == 1) {
                                ValueAnimator v4 = bar.Q;
                                if (v4.isStarted()) v4.cancel();
                                bar.S = false;
                                bar.R = 0.0f;
                                bar.invalidate(dirty);
                            } else if (mode != 3) {
                                ValueAnimator v9 = bar.Q;
                                if (v9.isStarted()) v9.cancel();
                                bar.S = false;
                                bar.R = 1.0f;
                                bar.invalidate(dirty);
                            }
                        }
                    }
                }
                // Every listed view is reset on each run: it is hidden only while controls are
                // visible and isHideable accepts it.
                for (View v : (ArrayList<View>) hideControls.hideableViews) {
                    boolean hide = hideControls.controlsVisible && SettingsHost.isHideable(v);
                    v.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
                }
                break;
            case 2:
                // move buttons between the two groups so that they fit the available width
                SettingsHost arrangeControls = this.owner;
                if (arrangeControls.leftGroup != null && arrangeControls.rightGroup != null) {
                    // Width inside the root's horizontal padding, compared below against the
                    // summed measured widths.
                    int availableWidth = arrangeControls.rootView.getWidth() - arrangeControls.rootView.getPaddingLeft() - arrangeControls.rootView.getPaddingRight();
                    // All right-group children except the last are first moved back to the front
                    // of the left group in their original order, so each run lays the buttons out
                    // from scratch.
                    while (arrangeControls.rightGroup.getChildCount() > 1) {
                        int index = arrangeControls.rightGroup.getChildCount() - 2;
                        View view = arrangeControls.rightGroup.getChildAt(index);
                        arrangeControls.rightGroup.removeViewAt(index);
                        arrangeControls.leftGroup.addView(view, 0);
                    }
                    if (arrangeControls.moreButton != null) {
                        arrangeControls.moreButton.setVisibility(View.GONE);
                    }
                    int requiredWidth = SettingsHost.measureWidth(arrangeControls.anchorView);
                    // The last left-group child is left out of the count, so it is never measured
                    // or moved.
                    int childrenCount = arrangeControls.leftGroup.getChildCount() - 1;
                    for (int i = 0; i < childrenCount; i++) {
                        View v = arrangeControls.leftGroup.getChildAt(i);
                        requiredWidth += SettingsHost.measureWidth(v);
                    }
                    // Example: available 600, anchor 100 and buttons 200, 200 and 200 give 700; a
                    // more button of 50 makes 750, and moving the first button drops the total to
                    // 550, so only that button moves.
                    if (requiredWidth > availableWidth) {
                        if (arrangeControls.moreButton != null) {
                            arrangeControls.moreButton.setVisibility(View.VISIBLE);
                            requiredWidth += SettingsHost.measureWidth(arrangeControls.moreButton);
                        }
                        ArrayList<View> toMove = new ArrayList<>();
                        for (int i = 0; i < childrenCount; i++) {
                            View v = arrangeControls.leftGroup.getChildAt(i);
                            requiredWidth -= SettingsHost.measureWidth(v);
                            toMove.add(v);
                            if (requiredWidth <= availableWidth) {
                                break;
                            }
                        }
                        if (!toMove.isEmpty()) {
                            // The collected views are the first children of the left group, so
                            // they are removed as one block and then inserted before the right
                            // group's last child in their original order.
                            arrangeControls.leftGroup.removeViews(0, toMove.size());
                            for (int i = 0; i < toMove.size(); i++) {
                                int insertIdx = arrangeControls.rightGroup.getChildCount() - 1;
                                arrangeControls.rightGroup.addView(toMove.get(i), insertIdx);
                            }
                        }
                    } else {
                        // When everything fits and the hint view is showing, the collapse
                        // animation starts, unless it is already running.
                        View view = arrangeControls.hintView;
                        if (view != null && view.getVisibility() == View.VISIBLE) {
                            // The expand animation is cancelled before the collapse starts so the
                            // two never run together.
                            ValueAnimator ex = arrangeControls.collapseAnimator;
                            if (!ex.isStarted()) {
                                arrangeControls.expandAnimator.cancel();
                                ex.start();
                            }
                        }
                    }
                }
                break;
            case 3:
                this.owner.fadeInAnimator.start();
                break;
            case 4:
                this.owner.fadeOutAnimator.start();
                break;
            case 5:
                SettingsHost postControlsTimeout = this.owner;
                postControlsTimeout.hintAnimator.start();
                // Starts the hint animation and schedules hideRunnable to run 2000 ms later
                // through the host.
                postControlsTimeout.postDelayed(2000L, postControlsTimeout.hideRunnable);
                break;
            default:
                // Every kind outside 0 to 5 sets the host state to 2.
                this.owner.setState(2);
                break;
        }
    }
}
