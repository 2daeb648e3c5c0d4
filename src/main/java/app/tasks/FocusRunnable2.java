/*
 * Runnable that moves focus to an item in one of the activity's two RecyclerViews, chosen by kind.
 * Kinds 0 and 2 focus the category-list item at position, but only if its holder is currently
 * bound. Kind 1 scrolls the series list to position and focuses that item, falling back to the
 * list itself. Any other kind focuses the category item, or the category list when position is
 * negative or not bound.
 */
package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.ui.SeriesActivity;

public final class FocusRunnable2 implements Runnable {
    public final int kind;
    public final int position;
    public final SeriesActivity activity;

    /**
     * This form always uses kind 3, which takes the default branch.
     */
    public FocusRunnable2(int position, SeriesActivity seriesActivity) {
        this.kind = 3;
        this.position = position;
        this.activity = seriesActivity;
    }

    public FocusRunnable2(SeriesActivity seriesActivity, int position, int kind) {
        this.kind = kind;
        this.activity = seriesActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // findViewHolderForAdapterPosition returns null for a position that is not laid
                // out; in that case nothing receives focus.
                RecyclerView.ViewHolder viewHolderFindViewHolderForAdapterPosition = this.activity.getCategoryList().findViewHolderForAdapterPosition(this.position);
                if (viewHolderFindViewHolderForAdapterPosition != null) {
                    View view = viewHolderFindViewHolderForAdapterPosition.itemView;
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                return;
            }
            case 1: {
                RecyclerView.LayoutManager layoutManager = this.activity.getSeriesList().getLayoutManager();
                if (layoutManager != null) {
                    // Scrolling only requests a layout, so the holder looked up next can still be
                    // null. In that case the whole list takes focus.
                    layoutManager.scrollToPosition(this.position);
                }
                RecyclerView.ViewHolder viewHolderFindViewHolderForAdapterPosition2 = this.activity.getSeriesList().findViewHolderForAdapterPosition(this.position);
                if (viewHolderFindViewHolderForAdapterPosition2 != null) {
                    View view = viewHolderFindViewHolderForAdapterPosition2.itemView;
                    if (view != null) {
                        view.requestFocus();
                        return;
                    }
                }
                this.activity.getSeriesList().requestFocus();
                return;
            }
            case 2: {
                RecyclerView.ViewHolder viewHolderFindViewHolderForAdapterPosition3 = this.activity.getCategoryList().findViewHolderForAdapterPosition(this.position);
                if (viewHolderFindViewHolderForAdapterPosition3 != null) {
                    View view2 = viewHolderFindViewHolderForAdapterPosition3.itemView;
                    if (view2 != null) {
                        view2.requestFocus();
                    }
                }
                return;
            }
            default: {
                RecyclerView.ViewHolder viewHolderFindViewHolderForAdapterPosition4 = null;
                // A negative position skips the lookup and focuses the list directly.
                if (this.position >= 0) {
                    viewHolderFindViewHolderForAdapterPosition4 = this.activity.getCategoryList().findViewHolderForAdapterPosition(this.position);
                }
                View view3;
                if (viewHolderFindViewHolderForAdapterPosition4 == null || (view3 = viewHolderFindViewHolderForAdapterPosition4.itemView) == null) {
                    view3 = this.activity.getCategoryList();
                }
                view3.requestFocus();
                return;
            }
        }
    }
}
