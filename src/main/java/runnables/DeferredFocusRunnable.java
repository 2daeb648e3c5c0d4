/*
 * Focuses a grid row after a scroll, as a runnable that RecordingsActivity code posts and that
 * reads the activity's grid.
 */
package runnables;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.ui.RecordingsActivity;

/** Posted after scrollToPosition: focuses the row at position once it is laid out. */
public final class DeferredFocusRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final RecordingsActivity activity;

    public DeferredFocusRunnable(int position, int kind, RecordingsActivity activity) {
        this.position = position;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        RecyclerView.ViewHolder holder = activity.grid.findViewHolderForAdapterPosition(position);
        // When the row is still not laid out, the holder is null and focus is left where it is; no
        // fallback target is focused.
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }
}
