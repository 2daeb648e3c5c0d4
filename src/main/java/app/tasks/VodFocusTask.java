/*
 * Runnable that moves focus, and in one mode the scroll position, within a VodActivity's category
 * list and grid. VodActivity is assigned to CategoryGridActivity below, so it is that type. Modes
 * 0 and 2 focus a category row only if it is laid out. Mode 1 scrolls the grid, then focuses the
 * item or else the grid itself. The default branch focuses the category row, or the whole category
 * list as a fallback.
 */
package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.diag.LruCache;
import de.melsaren.ui.VodActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VodFocusTask implements Runnable {
    public final VodActivity activity;
    public final int position;
    public final int mode;

    public VodFocusTask(VodActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }
    
    /**
     * This constructor always selects mode 3, which the default branch handles.
     */
    public VodFocusTask(int position, VodActivity activity) {
        mode = 3;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                LruCache cache = VodActivity.categoryCache;
                CategoryGridActivity activity = this.activity;
                int i2 = this.position;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // findViewHolderForAdapterPosition returns null for a row that is not laid out, in
                // which case nothing is focused.
                RecyclerView.ViewHolder holder = activity.getCategoriesView().findViewHolderForAdapterPosition(i2);
                if (holder != null) {
                    View view = holder.itemView;
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                return;
            }
            case 1: {
                LruCache cache = VodActivity.categoryCache;
                int i = this.position;
                CategoryGridActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RecyclerView.LayoutManager layoutManager = activity.getGridView().getLayoutManager();
                if (layoutManager != null) {
                    // scrollToPosition only requests a layout, so the holder looked up right after
                    // may still be null for a row that was off screen.
                    layoutManager.scrollToPosition(i);
                }
                RecyclerView.ViewHolder holder = activity.getGridView().findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    View view = holder.itemView;
                    if (view != null) {
                        view.requestFocus();
                        return;
                    }
                }
                // Fallback so focus still lands inside the grid when the item view is not yet
                // available.
                activity.getGridView().requestFocus();
                return;
            }
            case 2: {
                int i = this.position;
                CategoryGridActivity activity = this.activity;
                RecyclerView.ViewHolder holder = activity.getCategoriesView().findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    View view = holder.itemView;
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                return;
            }
            default: {
                int i = this.position;
                CategoryGridActivity activity = this.activity;
                View view = null;
                // A negative position skips the lookup. For example, -1 leads straight to focusing
                // the category list itself.
                RecyclerView.ViewHolder holder = i >= 0 ? activity.getCategoriesView().findViewHolderForAdapterPosition(i) : null;
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        view = itemView;
                    }
                }
                if (view == null) {
                    view = activity.getCategoriesView();
                }
                view.requestFocus();
                return;
            }
        }
    }
}
