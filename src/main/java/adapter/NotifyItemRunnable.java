/*
 * Carries one row index and the adapter it belongs to. Running it calls notifyItemChanged for that
 * index, a call RecyclerView refuses in the middle of a layout pass.
 */
package adapter;

import app.tasks.ChannelListAdapter;

/** Repaints one row of the channel list once the RecyclerView has finished its layout pass. */
public final class NotifyItemRunnable implements Runnable {
    public final int index;
    public final ChannelListAdapter adapter;

    public NotifyItemRunnable(int index, ChannelListAdapter adapter) {
        this.index = index;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.notifyItemChanged(index);
    }
}
