/*
 * Runnable with two focus actions on a RecyclerView, chosen by kind. Kind 0 asks the parents to
 * bring the focused child fully on screen; any other kind focuses the item at adapter position 0.
 */
package app.tasks;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final RecyclerView view;

    public ScrollRunnable(RecyclerView recyclerView, int kind) {
        super();
        this.kind = kind;
        this.view = recyclerView;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.view;
        switch (kind) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "$rv");
                View focusedChild = recyclerView.getFocusedChild();
                if (focusedChild != null) {
                    // The rectangle is the child's own bounds in its coordinates; true requests an
                    // immediate jump instead of a smooth scroll.
                    focusedChild.requestRectangleOnScreen(new Rect(0, 0, focusedChild.getWidth(), focusedChild.getHeight()), true);
                }

                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "$rv");
                // Null when position 0 is not laid out, for example with an empty adapter or
                // before layout, and then nothing is focused.
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        itemView.requestFocus();
                    }
                }

                return;
            }
        }
    }
}
