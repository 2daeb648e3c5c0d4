/*
 * Focuses a list row after a scroll, as a runnable that FocusController posts and that reads the
 * controller's list.
 */
package views;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.FocusController;

/**
 * Posted by {@link FocusController#scrollTo} (kind 2) after the scroll: focuses the row at the
 * position once it is laid out. The tree posts no other kind.
 */
public final class PositionRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final FocusController controller;

    public PositionRunnable(int position, int kind, FocusController controller) {
        this.position = position;
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        RecyclerView.ViewHolder holder = this.controller.list.findViewHolderForAdapterPosition(this.position);
        // A row not laid out yet has no holder, and then focus stays unchanged.
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }
}
