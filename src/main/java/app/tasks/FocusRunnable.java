/*
 * Runnable that moves focus inside a ChannelManager's category and channel lists, or onto one
 * given view. A target set by the view constructor takes precedence, and run then only requests
 * focus on it. Otherwise the mode picks the action. Mode 0 focuses the channel at position, and
 * mode 1 does the same after changing the category list's descendant focusability. Mode 2 focuses
 * a row of the category list and mode 3 a row of the channel list. Mode 4 and above store a
 * non-negative position as channelIndex and then focus channelIndex.
 */
package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.R;

import kotlin.jvm.internal.Intrinsics;
public final class FocusRunnable implements Runnable {

    public final int mode;
    public final ChannelManager owner;
    public final int position;

    public FocusRunnable(ChannelManager epgOverlay, int i, int i2) {
        this.mode = i2;
        this.owner = epgOverlay;
        this.position = i;
        // target stays null here, so run always goes through the mode switch.
        this.target = null;
    }

    /** The view to focus (SidebarPanel posts this to focus its first item). */
    public final View target;

    public FocusRunnable(View target, int i2) {
        this.mode = i2;
        this.owner = null;
        // position is never read on this path, because run returns right after focusing a non-null
        // target.
        this.position = -1;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.target != null) {
            this.target.requestFocus();
            return;
        }
        switch (this.mode) {
            case 0: {
                ChannelManager overlay = this.owner;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                overlay.focusChannel(this.position);
                break;
            }
            case 1: {
                ChannelManager overlay = this.owner;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                // The focusability change comes before focusChannel, so the focus move happens
                // under the new setting.
                overlay.categoryList.setDescendantFocusability(131072);
                overlay.focusChannel(this.position);
                break;
            }
            case 2: {
                ChannelManager overlay = this.owner;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                RecyclerView recyclerView = overlay.categoryList;
                View target = recyclerView;
                // A row that is off screen or not yet bound has no holder, and the list itself
                // then receives focus.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(this.position);
                View itemView;
                if (holder != null) {
                    itemView = holder.itemView;
                } else {
                    itemView = null;
                }
                View label;
                // Prefer the label inside the row, then the row itself, then the list.
                if (itemView != null && (label = itemView.findViewById(R.id.item_label)) != null) {
                    target = label;
                } else if (itemView != null) {
                    target = itemView;
                }
                target.requestFocus();
                break;
            }
            case 3: {
                ChannelManager overlay = this.owner;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                RecyclerView recyclerView2 = overlay.channelList;
                View target2 = recyclerView2;
                // Same fallback as mode 2, except that the whole row gets focus rather than a
                // label inside it.
                RecyclerView.ViewHolder holder2 = recyclerView2.findViewHolderForAdapterPosition(this.position);
                if (holder2 != null) {
                    View itemView2 = holder2.itemView;
                    if (itemView2 != null) {
                        target2 = itemView2;
                    }
                }
                target2.requestFocus();
                break;
            }
            case 4: {
                ChannelManager overlay = this.owner;
                overlay.categoryList.setDescendantFocusability(131072);
                int i = this.position;
                // A negative position keeps the previous channelIndex. For example, position -1
                // with channelIndex 7 focuses channel 7.
                if (i >= 0) {
                    overlay.channelIndex = i;
                }
                overlay.focusChannel(overlay.channelIndex);
                break;
            }
            // Any mode above 4 behaves exactly like mode 4.
            default: {
                ChannelManager overlay = this.owner;
                overlay.categoryList.setDescendantFocusability(131072);
                int i2 = this.position;
                if (i2 >= 0) {
                    overlay.channelIndex = i2;
                }
                overlay.focusChannel(overlay.channelIndex);
                break;
            }
        }
    }
}
