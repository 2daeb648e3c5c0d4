/*
 * Repaints the rows of the previously and newly selected groups, looking each up by identity in
 * the adapter's groups list and notifying only indexes that were found.
 */
package runnables;

import app.tasks.GroupListAdapter;
import app.tasks.ChannelGroup;

/** The deferred part of GroupListAdapter.selectGroup: repaints the old and the new selected row. */
public final class SelectionRefreshTask implements Runnable {
    public final ChannelGroup oldGroup;
    public final GroupListAdapter adapter;
    public final ChannelGroup newGroup;

    public SelectionRefreshTask(ChannelGroup oldGroup, GroupListAdapter adapter, ChannelGroup newGroup) {
        this.oldGroup = oldGroup;
        this.adapter = adapter;
        this.newGroup = newGroup;
    }

    @Override
    public final void run() {
        // Rows are found by identity, as selectGroup does.
        int oldIndex = indexOf(oldGroup);
        int newIndex = indexOf(newGroup);
        // An index of -1 means the group is null or no longer in the list, and there is no row to
        // repaint.
        if (oldIndex >= 0) {
            adapter.notifyItemChanged(oldIndex);
        }
        if (newIndex >= 0) {
            // When the old and new group are the same instance the same row is notified twice.
            adapter.notifyItemChanged(newIndex);
        }
    }

    private int indexOf(ChannelGroup group) {
        // A null group, for example when there was no previous selection, matches no row.
        if (group == null) {
            return -1;
        }
        for (int i = 0; i < adapter.groups.size(); i++) {
            // Identity comparison: an equal but distinct group object is not counted as present.
            if (adapter.groups.get(i) == group) {
                return i;
            }
        }
        return -1;
    }
}
