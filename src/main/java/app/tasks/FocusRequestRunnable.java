/*
 * Moves focus to the category row at a stored adapter position in CategoryGridActivity's
 * categories list. The constructor takes the activity, then the position, then the kind. Both
 * kinds run the same lookup and requestFocus.
 */
package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class FocusRequestRunnable implements Runnable {
    public final int kind;
    public final CategoryGridActivity fragment;
    public final int position;

    public FocusRequestRunnable(CategoryGridActivity categoryGridActivity, int i, int i2) {
        this.kind = i2;
        this.fragment = categoryGridActivity;
        this.position = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CategoryGridActivity categoryGridActivity = this.fragment;
                Intrinsics.checkNotNullParameter(categoryGridActivity, "this$0");
                // findViewHolderForAdapterPosition returns null when no holder is bound at that
                // position, for example while the row is off screen or not yet laid out; in that
                // case focus stays where it is.
                RecyclerView.ViewHolder viewHolder = categoryGridActivity.getCategoriesView().findViewHolderForAdapterPosition(this.position);
                if (viewHolder != null) {
                    View view = viewHolder.itemView;
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                return;
            default:
                CategoryGridActivity categoryGridActivity2 = this.fragment;
                Intrinsics.checkNotNullParameter(categoryGridActivity2, "this$0");
                RecyclerView.ViewHolder viewHolder2 = categoryGridActivity2.getCategoriesView().findViewHolderForAdapterPosition(this.position);
                if (viewHolder2 != null) {
                    View view2 = viewHolder2.itemView;
                    if (view2 != null) {
                        view2.requestFocus();
                    }
                }
                return;
        }
    }
}
