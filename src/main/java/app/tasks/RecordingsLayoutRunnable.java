/*
 * Two deferred layout tasks for RecordingsActivity, picked by action. Action 0 moves the
 * navigation bar 240 dp to the left through translationX. Any other action gives focus back to the
 * grid: it clamps currentIndex to the list, focuses that item's view, and falls back to the grid
 * itself when the item has no view holder. Both tasks read lateinit views on the activity and
 * throw if those are still unset, so they rely on the views being bound first.
 */
package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.ui.RecordingsActivity;

public final class RecordingsLayoutRunnable implements Runnable {
    /**
     * 0 selects the nav-bar shift; every other value selects the focus restore.
     */
    public final int action;
    public final RecordingsActivity activity;

    public RecordingsLayoutRunnable(RecordingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                int index = RecordingsActivity.defaultIndex;
                RecordingsActivity activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                View view = activity.navBarView;
                if (view != null) {
                    // Translation is in pixels, so dpToPx converts first; a negative translationX
                    // shifts where the bar is drawn, not its layout.
                    view.setTranslationX(-activity.dpToPx(240));
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navBarView");
                    throw null;
                }
            }
            default: {
                RecordingsActivity activity = this.activity;
                NavigationBar sideNavigation = activity.sidebar;
                // Restore focus to the selected grid item unless sidebar or grid already hold it
                if (sideNavigation == null || !sideNavigation.bar.hasFocus()) {
                    View gridView = activity.grid;
                    if (gridView == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("grid");
                        throw null;
                    }
                    if (!gridView.hasFocus()) {
                        // Clamps to [0, size-1] and stores the result. With 5 recordings, index 12
                        // becomes 4; with an empty list the upper bound is max(0, -1) = 0, so the
                        // index becomes 0.
                        int index = kotlin.ranges.RangesKt.coerceIn(activity.currentIndex, 0, Math.max(0, activity.recordings.size() - 1));
                        activity.currentIndex = index;
                        RecyclerView recyclerView = activity.grid;
                        if (recyclerView == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("grid");
                            throw null;
                        }
                        // findViewHolderForAdapterPosition returns null for positions that are not
                        // laid out, for example items scrolled away, so focus then goes to the
                        // grid view itself.
                        androidx.recyclerview.widget.RecyclerView.ViewHolder holderAt = recyclerView.findViewHolderForAdapterPosition(index);
                        View target = holderAt != null ? holderAt.itemView : null;
                        if (target == null) {
                            View fallback = activity.grid;
                            if (fallback != null) {
                                target = fallback;
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("grid");
                                throw null;
                            }
                        }
                        target.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
