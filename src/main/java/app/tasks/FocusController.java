/*
 * Runs the reorder mode of a keyed list shown in a RecyclerView, between startReorder and
 * stopReorder. On touch devices an ItemTouchHelper handles dragging. On other devices handleKey
 * turns D-pad presses into move calls, and center/enter picks up or drops an item. A held item
 * moves only among neighbours with the same key, and each move goes to the adapter through
 * moveItem, setDragPosition and selectKey before scrollTo brings it into view. Positions use -1
 * for none.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import views.PositionRunnable;

import androidx.recyclerview.widget.ItemTouchHelper;
import app.util.AppEnv;
import kotlin.jvm.internal.Intrinsics;

public final class FocusController {

    public final RecyclerView list;

    public final ReorderableKeyedList adapter;

    public final boolean touchMode;

    public boolean active;

    /**
     * Position of the item held for moving, or -1 when nothing is held; while it is set, move
     * shifts this item instead of only the cursor.
     */
    public int pendingPosition;

    /**
     * D-pad cursor position, -1 until startReorder sets it; it follows the held item after each
     * move.
     */
    public int focusedPosition;

    /**
     * Position kept when reorder stops: the held item if one was held, else the cursor.
     */
    public int lastFocused;

    /**
     * Used only in touch mode: built on the first startReorder, then detached and dropped by
     * stopReorder.
     */
    public ItemTouchHelper dragHelper;

    public FocusController(RecyclerView recyclerView, ReorderableKeyedList adapter) {
        Intrinsics.checkNotNullParameter(recyclerView, "list");
        this.list = recyclerView;
        this.adapter = adapter;
        this.pendingPosition = -1;
        this.focusedPosition = -1;
        this.lastFocused = -1;
        Context contextInit = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(contextInit, "getContext(...)");
        // Touch screens without leanback reorder by dragging; the result is cached
        boolean z = true;
        Boolean bool = AppEnv.touchDevice;
        if (bool != null) {
            z = bool.booleanValue();
        } else {
            PackageManager packageManager = contextInit.getApplicationContext().getPackageManager();
            // The flag starts true, so only a device that reports a touchscreen and does not
            // report leanback gets drag mode.
            if (!packageManager.hasSystemFeature("android.hardware.touchscreen") || packageManager.hasSystemFeature("android.software.leanback")) {
                z = false;
            }
            AppEnv.touchDevice = Boolean.valueOf(z);
        }
        this.touchMode = z;
    }

    public final void startReorder(int i) {
        ReorderableKeyedList adapter = this.adapter;
        // A negative position or one without a key leaves reorder mode off.
        if (i >= 0) {
            String key = adapter.keyAt(i);
            if (key == null) {
                return;
            }
            this.active = true;
            if (this.touchMode) {
                if (this.dragHelper == null) {
                    ChannelReorderCallback callback = new ChannelReorderCallback(0, this);
                    ItemTouchHelper helper = new ItemTouchHelper(callback);
                    helper.attachToRecyclerView(this.list);
                    this.dragHelper = helper;
                }
            } else {
                // Without touch the chosen item is held at once, so the first D-pad press moves it
                // rather than the cursor.
                this.pendingPosition = i;
                this.focusedPosition = i;
                adapter.setDragPosition(i);
                scrollTo(i);
            }
            adapter.onReorderStarted();
        }
    }

    public final void stopReorder() {
        if (this.active) {
            this.active = false;
            this.lastFocused = this.pendingPosition < 0 ? this.focusedPosition : this.pendingPosition;
            this.pendingPosition = -1;
            this.focusedPosition = -1;
            ItemTouchHelper helper = this.dragHelper;
            if (helper != null) {
                helper.attachToRecyclerView(null);
            }
            this.dragHelper = null;
            ReorderableKeyedList adapter = this.adapter;
            adapter.setDragPosition(-1);
            adapter.refresh();
        }
    }

    public final void scrollTo(int i) {
        RecyclerView recyclerView = this.list;
        // scrollToPosition runs only when no view holder is bound at that position; the position
        // runnable is posted either way, so it runs after the current UI work.
        if (recyclerView.findViewHolderForAdapterPosition(i) == null) {
            recyclerView.scrollToPosition(i);
        }
        recyclerView.post(new PositionRunnable(i, 2, this));
    }

    public final boolean handleKey(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // Only key-down events are handled (action 0 is KeyEvent.ACTION_DOWN), and nothing is
        // consumed while reorder is off.
        if (!this.active || keyEvent.getAction() != 0) {
            return false;
        }
        switch (keyEvent.getKeyCode()) {
            // 19 and 20 are D-pad up and down; the repeat count lets move stop at the edges while
            // a key is held.
            case 19:
                move(-1, keyEvent.getRepeatCount());
                break;
            case 20:
                move(1, keyEvent.getRepeatCount());
                break;
            case 21:
            case 22:
                return true;
            case 23:
            case 66:
                // Center/enter picks up or drops the focused item
                int pending = this.pendingPosition;
                ReorderableKeyedList adapter = this.adapter;
                // A second press drops the held item where it now is; the moves already reached
                // the adapter, so dropping only clears the drag marker.
                if (pending >= 0) {
                    this.pendingPosition = -1;
                    adapter.setDragPosition(-1);
                } else if (adapter.keyAt(this.focusedPosition) != null) {
                    this.pendingPosition = this.focusedPosition;
                    adapter.setDragPosition(this.pendingPosition);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    public final void move(int step, int repeatCount) {
        int target;
        int position;
        int groupTarget;
        ReorderableKeyedList adapter = this.adapter;
        // With nothing held, the step moves only the cursor; past either end a fresh press wraps,
        // e.g. step -1 at position 0 of 8 items gives 7, while a repeated press stays put.
        if (this.pendingPosition < 0) {
            int next = this.focusedPosition + step;
            if (next >= 0 && next < adapter.getCount()) {
                target = next;
            } else {
                if (repeatCount > 0) {
                    return;
                }
                target = step < 0 ? adapter.getCount() - 1 : 0;
            }
            if (target != this.focusedPosition) {
                this.focusedPosition = target;
                scrollTo(target);
                return;
            }
            return;
        }
        String key = adapter.keyAt(this.pendingPosition);
        if (key == null) {
            return;
        }
        // A held item only moves within its own key group; at the edge it wraps to the group's other end
        int next = this.pendingPosition + step;
        if (next >= 0 && next < adapter.getCount() && Intrinsics.areEqual(adapter.keyAt(next), key)) {
            groupTarget = next;
        } else {
            // Held keys never wrap, so holding a direction stops at the group edge.
            if (repeatCount > 0) {
                return;
            }
            // Moving up off the group's top scans forward to its last item: a group at 3..5 with
            // the item at 3 and step -1 gives 5, so moveItem(3, 5).
            if (step < 0) {
                int scan = this.pendingPosition;
                while (true) {
                    int after = scan + 1;
                    if (after >= adapter.getCount() || !Intrinsics.areEqual(adapter.keyAt(after), key)) {
                        break;
                    }
                    scan = after;
                }
                groupTarget = scan;
            } else {
                position = this.pendingPosition;
                while (position - 1 >= 0 && Intrinsics.areEqual(adapter.keyAt(position - 1), key)) {
                    position--;
                }
                groupTarget = position;
            }
        }
        position = groupTarget;
        int from = this.pendingPosition;
        // A single-item group gives back the same position, and then nothing is sent to the
        // adapter.
        if (position != from) {
            adapter.moveItem(from, position);
            this.pendingPosition = position;
            this.focusedPosition = position;
            adapter.setDragPosition(position);
            adapter.selectKey(key);
            scrollTo(position);
        }
    }
}
