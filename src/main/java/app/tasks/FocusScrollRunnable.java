/*
 * Runnable that changes a ChannelManager's category-list descendant focusability and records
 * position as channelIndex. It calls focusChannel for that position only when scrollAfter is true,
 * so with false the index changes without moving focus.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;


public final class FocusScrollRunnable implements Runnable {

    public final ChannelManager owner;
    public final int position;
    public final boolean scrollAfter;

    public FocusScrollRunnable(ChannelManager epgOverlay, int i, boolean z) {
        this.owner = epgOverlay;
        this.position = i;
        this.scrollAfter = z;
    }

    @Override
    public final void run() {
        ChannelManager overlay = this.owner;
        Intrinsics.checkNotNullParameter(overlay, "this$0");
        overlay.categoryList.setDescendantFocusability(131072);
        overlay.channelIndex = this.position;
        if (this.scrollAfter) {
            overlay.focusChannel(this.position);
        }
    }
}
