/*
 * One-shot layout listener that, once the list has a real height, gives it equal top and bottom
 * padding with clipping to padding turned off. This lets the first and last items scroll towards
 * the vertical middle.
 */
package app.tasks;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public final class PaddingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final RecyclerView list;

    public final CategoryGridActivity owner;

    public PaddingLayoutListener(RecyclerView recyclerView, CategoryGridActivity categoryGridActivity) {
        this.list = recyclerView;
        this.owner = categoryGridActivity;
    }

    @Override
    public final void onGlobalLayout() {
        RecyclerView recyclerView = this.list;
        if (recyclerView.getHeight() > 0) {
            // The listener is removed only after a non-zero height; layouts with height 0 leave it
            // registered for the next pass.
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int dimensionPixelSize = (int) (this.owner.getResources().getDisplayMetrics().density * 24);
            // The padding is half the height minus 24 dp, clamped at 0. For example, a height of
            // 1000 px at density 2 gives 500 - 48 = 452 px.
            int height = (recyclerView.getHeight() / 2) - dimensionPixelSize;
            if (height < 0) {
                height = 0;
            }
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(recyclerView.getPaddingLeft(), height, recyclerView.getPaddingRight(), height);
        }
    }
}
