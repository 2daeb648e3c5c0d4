package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.RemoteActivity;

import java.util.ArrayList;

public final class ChannelReorderCallback extends k1.D_2 {
    public final int mode;
    public final Object owner;

    public ChannelReorderCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
        this.a = -1;
    }

    /**
     * Checks if the dragged item may be dropped onto the target item.
     */
    @Override
    public boolean a(RecyclerView rv, k1.p0_2 current, k1.p0_2 target) {
        // Mode 0 drops only onto an item with the same key; mode 1 never onto position 0.
        switch (this.mode) {
            case 0:
                FocusController ctrl = (FocusController) this.owner;
                String cKey = ctrl.adapter.keyAt(current.c());
                return cKey != null && cKey.equals(ctrl.adapter.keyAt(target.c()));
            case 1:
                return target.c() >= 1;
            default:
                return super.a(rv, current, target);
        }
    }

    @Override
    public final void b(RecyclerView rv, k1.p0_2 vh) {
        switch (this.mode) {
            case 0:
                super.b(rv, vh);
                FocusController controller = (FocusController) this.owner;
                // The drag position is cleared first, then the key now at the dropped position is
                // selected.
                controller.adapter.setDragPosition(-1);
                int pos = vh.c();
                ReorderableKeyedList adapter = controller.adapter;
                String key = adapter.keyAt(pos);
                if (key != null) {
                    adapter.selectKey(key);
                }
                break;
            case 1:
                super.b(rv, vh);
                PlayerActivity activity = (PlayerActivity) this.owner;
                Number numPcid = activity.pendingChannelId2;
                // The channel list is only updated when a pending channel id is set.
                if (numPcid != null) {
                    long pcid = numPcid.longValue();
                    H2.A_2.r(androidx.lifecycle.L_2.d(activity), null, null,
                            new UpdateChannelListCoroutine(activity, pcid, null), 3);
                }
                break;
            default:
                super.b(rv, vh);
                RemoteActivity remote = (RemoteActivity) this.owner;
                Number result = remote.pendingSelection;
                if (result != null) {
                    long rcid = result.longValue();
                    ArrayList results = remote.results;
                    // The stream ids are collected in their new order and sent with the pending
                    // selection.
                    ArrayList<Long> resultIds = new ArrayList<>(l2.k_2.Y(results, 10));
                    for (ChannelEntity entity : (ArrayList<ChannelEntity>) results) {
                        resultIds.add(entity.getStreamId());
                    }
                    H2.A_2.r(androidx.lifecycle.L_2.d(remote), null, null,
                            new RemoteSyncJob(remote, rcid, resultIds, null), 3);
                }
                break;
        }
    }

    /**
     * Defines which directions are allowed for drag-and-drop.
     */
    @Override
    public final int e(RecyclerView rv, k1.p0_2 vh) {
        switch (this.mode) {
            case 0:
                int pos = vh.c();
                // Only allow reordering if the item is part of the ordered list (has a key)
                return k1.D_2.g(pos >= 0
                        && ((FocusController) this.owner).adapter.keyAt(pos) != null ? 3 : 0);
            case 1:
                return k1.D_2.g(vh.c() >= 1 ? 3 : 0);
            default:
                return k1.D_2.g(3);
        }
    }

    /**
     * Moves an item in the underlying data to match the new visual position.
     */
    @Override
    public final boolean i(RecyclerView rv, k1.p0_2 vh, k1.p0_2 target) {
        switch (this.mode) {
            case 0:
                int from = vh.c();
                int to = target.c();
                // Positions below 0 are rejected before any key lookup.
                if (from < 0 || to < 0) return false;
                FocusController ctrl = (FocusController) this.owner;
                String fromKey = ctrl.adapter.keyAt(from);
                if (fromKey == null) return false;
                ReorderableKeyedList adapter = ctrl.adapter;
                String toKey = adapter.keyAt(to);
                // The item is moved only when y2.h_2.a accepts both keys.
                if (!y2.h_2.a(fromKey, toKey)) return false;
                adapter.moveItem(from, to);
                return true;
            case 1:
                // position 0 is not part of the list, so list indices are offset by 1
                int originPos = vh.c();
                int targetPos = target.c();
                if (originPos < 1 || targetPos < 1) {
                    return false;
                }
                // E.g. moving view 3 to view 1 moves channelGroups index 2 to index 0; the adapter
                // still gets view positions 3 and 1.
                int ogIdx = originPos - 1;
                PlayerActivity activity = (PlayerActivity) this.owner;
                ChannelEntity groupToMove = (ChannelEntity) activity.channelGroups.remove(ogIdx);
                activity.channelGroups.add(targetPos - 1, groupToMove);
                ChannelAdapter channelAdapter = activity.channelAdapter;
                channelAdapter.l(originPos, targetPos);
                return true;
            default:
                int originIndex = vh.c();
                int targetIndex = target.c();
                // Both indices are checked against results before the remove and add below.
                if (originIndex < 0 || originIndex >= ((RemoteActivity) this.owner).results.size()
                        || targetIndex < 0 || targetIndex >= ((RemoteActivity) this.owner).results.size()) {
                    return false;
                }
                RemoteActivity remote = (RemoteActivity) this.owner;
                // Remove-then-add keeps the size: [A,B,C] moved 0 to 2 becomes [B,C,A].
                remote.results.add(targetIndex, remote.results.remove(originIndex));
                remote.getViewModel().l(originIndex, targetIndex);
                return true;
        }
    }

    @Override
    public void j(k1.p0_2 vh, int state) {
        switch (this.mode) {
            case 0:
                // The drag position is only recorded in state 2 and when the holder has a
                // position.
                if (state == 2) {
                    int pos = vh != null ? vh.c() : -1;
                    if (pos >= 0) {
                        ((FocusController) this.owner).adapter.setDragPosition(pos);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void k(k1.p0_2 vh) {
        // No action in any mode.
    }
}
