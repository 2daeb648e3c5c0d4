package app.tasks;

import android.view.View;

import java.util.Set;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posted focus and refresh steps for CategoryGridActivity, chosen by mode. Modes 1 and 3 do the
 * same thing.
 */
public final class DelayedFocusRunnable implements Runnable {

    public final int mode;
    public final CategoryGridActivity owner;

    public DelayedFocusRunnable(CategoryGridActivity categoryGridActivity, int i) {
        this.mode = i;
        this.owner = categoryGridActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CategoryGridActivity categoryGridActivity = this.owner;
                Intrinsics.checkNotNullParameter(categoryGridActivity, "this$0");
                categoryGridActivity.reloadGrid();
                break;
            case 1:
                CategoryGridActivity categoryGridActivity2 = this.owner;
                Intrinsics.checkNotNullParameter(categoryGridActivity2, "this$0");
                categoryGridActivity2.restorePendingFocus();
                break;
            case 2:
                CategoryGridActivity categoryGridActivity3 = this.owner;
                Intrinsics.checkNotNullParameter(categoryGridActivity3, "this$0");
                RecyclerView.ViewHolder holder = categoryGridActivity3.getGridView().findViewHolderForAdapterPosition(0);
                View itemView;
                // The first row takes focus when findViewHolderForAdapterPosition gives a holder with a view; otherwise the grid
                // itself does.
                if (holder == null || (itemView = holder.itemView) == null) {
                    itemView = categoryGridActivity3.getGridView();
                }
                itemView.requestFocus();
                break;
            case 3:
                CategoryGridActivity categoryGridActivity4 = this.owner;
                Intrinsics.checkNotNullParameter(categoryGridActivity4, "this$0");
                categoryGridActivity4.restorePendingFocus();
                break;
            default:
                CategoryGridActivity categoryGridActivity5 = this.owner;
                Intrinsics.checkNotNullParameter(categoryGridActivity5, "this$0");
                // A posted run can arrive after the activity is destroyed. In that case the grid
                // is not rebound.
                if (!categoryGridActivity5.isDestroyed()) {
                    Set set = CoverLoader.deadCoverUrls;
                    CoverLoader.rebindAll(categoryGridActivity5.getGridView());
                    break;
                }
                break;
        }
    }
}
