/*
 * One-shot pre-draw hook that slides the player's group list, column separator and channels column
 * in from the left. On its first pre-draw it unregisters itself and measures the combined width of
 * the group list and separator. If that width is positive, it offsets all three views left by it
 * and animates them back to 0 over 220 ms with a decelerating curve.
 */
package app.tasks;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.ui.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ColumnsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final PlayerActivity activity;

    public ColumnsPreDrawListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        View view = this.activity.groupsView;
        View view2 = null;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupsView");
            view = null;
        }
        // Removing itself first means this runs only once, even when it returns early below
        // because the width is still zero.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        View view3 = this.activity.groupsView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupsView");
            view3 = null;
        }
        int width = view3.getWidth();
        View view4 = this.activity.columnSep;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("columnSep");
            view4 = null;
        }
        Float valueOf = Float.valueOf(width + view4.getWidth());
        // A width of zero or less means the views are not measured yet, so the slide is skipped
        // and drawing goes ahead. For example, a 300px list plus a 2px separator gives a start
        // offset of -302px.
        if (!(valueOf.floatValue() > 0.0f)) {
            valueOf = null;
        }
        if (valueOf == null) {
            return true;
        }
        float fWidth = valueOf.floatValue();
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        View[] viewArr = new View[3];
        RecyclerView recyclerView = this.activity.groupsView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupsView");
            recyclerView = null;
        }
        viewArr[0] = recyclerView;
        View view5 = this.activity.columnSep;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("columnSep");
            view5 = null;
        }
        viewArr[1] = view5;
        View view6 = this.activity.channelsColumn;
        if (view6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelsColumn");
        } else {
            view2 = view6;
        }
        viewArr[2] = view2;
        for (int i = 0; i < 3; i++) {
            View view7 = viewArr[i];
            // Cancelling any animation already running on the view keeps it from overriding the
            // new start offset set on the next line.
            view7.animate().cancel();
            view7.setTranslationX(-fWidth);
            view7.animate().translationX(0.0f).setDuration(220L).setInterpolator(decelerateInterpolator).start();
        }
        // Returning true lets this frame draw, with the views already at their start offset.
        return true;
    }
}
