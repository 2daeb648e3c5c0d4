/*
 * Drives drag-and-drop reordering for three lists, with mode choosing the list. Mode 0 works on a
 * FocusController's ReorderableKeyedList, and mode 1 on PlayerActivity's channel groups, where
 * adapter row 0 is outside the list. Any other mode works on RemoteActivity results. During one
 * drag, ItemTouchHelper calls onSelectedChanged, then onMove for each step, then clearView. onMove
 * keeps the backing list and the adapter in step, and clearView acts on the finished order. The
 * owner is cast to the type its mode expects, so mode and owner must match.
 */
package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.RemoteActivity;

import java.util.ArrayList;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ChannelReorderCallback extends ItemTouchHelper.Callback {
    /**
     * Only 0 and 1 are named cases; every other value takes the RemoteActivity branch in each
     * callback.
     */
    public final int mode;
    /**
     * Holds a FocusController for mode 0, a PlayerActivity for mode 1 and a RemoteActivity
     * otherwise; a mismatch throws ClassCastException on first use.
     */
    public final Object owner;

    public ChannelReorderCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Checks if the dragged item may be dropped onto the target item.
     */
    @Override
    public boolean canDropOver(RecyclerView rv, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Mode 0 lets a row land only on a row with an equal key, so a row keyed "a" may drop over
        // another "a" row but not over "b" or a keyless row. Mode 1 forbids row 0 as a target.
        switch (this.mode) {
            case 0:
                FocusController ctrl = (FocusController) this.owner;
                String cKey = ctrl.adapter.keyAt(current.getBindingAdapterPosition());
                return cKey != null && cKey.equals(ctrl.adapter.keyAt(target.getBindingAdapterPosition()));
            case 1:
                return target.getBindingAdapterPosition() >= 1;
            default:
                return super.canDropOver(rv, current, target);
        }
    }

    @Override
    public final void clearView(RecyclerView rv, RecyclerView.ViewHolder vh) {
        switch (this.mode) {
            case 0:
                super.clearView(rv, vh);
                FocusController controller = (FocusController) this.owner;
                // Setting -1 clears the drag position that onSelectedChanged recorded when the
                // drag began.
                controller.adapter.setDragPosition(-1);
                // The position is read after the moves, so the selection follows the item to where
                // it was dropped; a keyless row selects nothing.
                int pos = vh.getBindingAdapterPosition();
                ReorderableKeyedList adapter = controller.adapter;
                String key = adapter.keyAt(pos);
                if (key != null) {
                    adapter.selectKey(key);
                }
                break;
            case 1:
                super.clearView(rv, vh);
                PlayerActivity activity = (PlayerActivity) this.owner;
                // Mode 1 acts only when pendingChannelId2 is set, passing its long value to
                // UpdateChannelListCoroutine on the activity's lifecycle scope, which is cancelled
                // when the activity is destroyed.
                Number numPcid = activity.pendingChannelId2;
                if (numPcid != null) {
                    long pcid = numPcid.longValue();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new UpdateChannelListCoroutine(activity, pcid, null));
                }
                break;
            default:
                super.clearView(rv, vh);
                RemoteActivity remote = (RemoteActivity) this.owner;
                // Acts only when pendingSelection is set. The stream IDs of the reordered results
                // are collected in list order and handed, with that selection, to RemoteSyncJob.
                Number result = remote.pendingSelection;
                if (result != null) {
                    long rcid = result.longValue();
                    ArrayList results = remote.results;
                    ArrayList<Long> resultIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(results, 10));
                    for (ChannelEntity entity : (ArrayList<ChannelEntity>) results) {
                        resultIds.add(entity.getStreamId());
                    }
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(remote), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, cont) -> new RemoteSyncJob(remote, rcid, (ArrayList) resultIds).run(cont));
                }
                break;
        }
    }

    /**
     * Defines which directions are allowed for drag-and-drop.
     */
    @Override
    public final int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder vh) {
        switch (this.mode) {
            case 0:
                // Drag flags 3 are UP|DOWN and swipe flags are always 0, so no row can be swiped.
                // A position of -1, from a holder no longer bound, gets no flags.
                int pos = vh.getBindingAdapterPosition();
                // Only allow reordering if the item is part of the ordered list (has a key)
                return ItemTouchHelper.Callback.makeMovementFlags(pos >= 0
                        && ((FocusController) this.owner).adapter.keyAt(pos) != null ? 3 : 0, 0);
            case 1:
                // Row 0 cannot be picked up in mode 1, which matches canDropOver.
                return ItemTouchHelper.Callback.makeMovementFlags(vh.getBindingAdapterPosition() >= 1 ? 3 : 0, 0);
            default:
                return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
        }
    }

    /**
     * Moves an item in the underlying data to match the new visual position.
     */
    @Override
    public final boolean onMove(RecyclerView rv, RecyclerView.ViewHolder vh, RecyclerView.ViewHolder target) {
        switch (this.mode) {
            case 0:
                int from = vh.getBindingAdapterPosition();
                int to = target.getBindingAdapterPosition();
                // A move that returns false leaves the row in place; mode 0 needs valid positions
                // and equal keys on both ends.
                if (from < 0 || to < 0) return false;
                FocusController ctrl = (FocusController) this.owner;
                String fromKey = ctrl.adapter.keyAt(from);
                if (fromKey == null) return false;
                ReorderableKeyedList adapter = ctrl.adapter;
                String toKey = adapter.keyAt(to);
                if (!Intrinsics.areEqual(fromKey, toKey)) return false;
                adapter.moveItem(from, to);
                return true;
            case 1:
                // position 0 is not part of the list, so list indices are offset by 1
                int originPos = vh.getBindingAdapterPosition();
                int targetPos = target.getBindingAdapterPosition();
                if (originPos < 1 || targetPos < 1) {
                    return false;
                }
                // For example, dragging adapter row 3 to row 1 removes channelGroups[2], inserts
                // it at index 0 and moves adapter row 3 to row 1.
                int ogIdx = originPos - 1;
                PlayerActivity activity = (PlayerActivity) this.owner;
                ChannelEntity groupToMove = (ChannelEntity) activity.channelGroups.remove(ogIdx);
                activity.channelGroups.add(targetPos - 1, groupToMove);
                ChannelListAdapter channelAdapter = activity.channelAdapter;
                channelAdapter.moveItem(originPos, targetPos);
                return true;
            default:
                int originIndex = vh.getBindingAdapterPosition();
                int targetIndex = target.getBindingAdapterPosition();
                // Both indices are checked against results before use, so a stale holder position
                // never reaches remove or add.
                if (originIndex < 0 || originIndex >= ((RemoteActivity) this.owner).results.size()
                        || targetIndex < 0 || targetIndex >= ((RemoteActivity) this.owner).results.size()) {
                    return false;
                }
                RemoteActivity remote = (RemoteActivity) this.owner;
                // remove returns the moved entity, which is reinserted at targetIndex; the view
                // model then receives the same move so both orders agree.
                remote.results.add(targetIndex, remote.results.remove(originIndex));
                remote.getViewModel().moveItem(originIndex, targetIndex);
                return true;
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder vh, int state) {
        switch (this.mode) {
            case 0:
                // State 2 is ACTION_STATE_DRAG. On return to idle the holder is null, so only the
                // start of a drag records a position.
                if (state == 2) {
                    int pos = vh != null ? vh.getBindingAdapterPosition() : -1;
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
    public final void onSwiped(RecyclerView.ViewHolder vh, int direction) {
        // No action in any mode.
    }
}
