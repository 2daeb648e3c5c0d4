package app.tasks;

public final class DualNotifyRunnable implements Runnable {
    public final int firstIndex;
    public final GroupListAdapter adapter;
    public final int secondIndex;

    public DualNotifyRunnable(int i, GroupListAdapter groupListAdapter, int i2) {
        this.firstIndex = i;
        this.adapter = groupListAdapter;
        this.secondIndex = i2;
    }

    @Override
    public final void run() {
        GroupListAdapter groupListAdapter = this.adapter;
        int i = this.firstIndex;
        // A negative index, such as -1 for a group not found, is skipped; each non-negative index
        // gets its own notifyItemChanged call.
        if (i >= 0) {
            groupListAdapter.notifyItemChanged(i);
        }
        int i2 = this.secondIndex;
        if (i2 >= 0) {
            groupListAdapter.notifyItemChanged(i2);
        }
    }
}
