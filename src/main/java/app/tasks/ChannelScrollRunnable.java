/*
 * Scrolls the activity's channel list so one row sits near its vertical centre, moves focus to
 * that row, then loads a channel if one was given. run places the row's top edge offset pixels
 * above the list's middle, then looks up the row's view holder to focus it. When that row is not
 * laid out, focus goes to the whole list instead. The channel is loaded only when it is non-null,
 * and only after focus has moved.
 */
package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelScrollRunnable implements Runnable {
    public final LinearLayoutManager layoutManager;
    public final PlayerActivity activity;
    public final int position;
    public final int offset;
    public final ChannelEntity channel;

    /**
     * Arguments arrive in the order layout manager, position, activity, offset, channel, which is
     * not the order the fields are declared in.
     */
    public ChannelScrollRunnable(LinearLayoutManager linearLayoutManager, int i, PlayerActivity playerActivity, int i2, ChannelEntity channelEntity) {
        this.layoutManager = linearLayoutManager;
        this.position = i;
        this.activity = playerActivity;
        this.offset = i2;
        this.channel = channelEntity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int defaultFlags = PlayerActivity.DEFAULT_FLAGS;
        PlayerActivity this$0 = this.activity;
        // Throws NullPointerException when the activity is null, before any view is touched.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null layout manager skips the scroll, but focus still moves and the channel still
        // loads.
        if (this.layoutManager != null) {
            View view = this$0.channelsView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channelsView");
                throw null;
            }
            // Example: a list 800 px high with offset 150 gives 400 - 150 = 250. An offset of 500
            // gives -100, which is clamped to 0, so the row starts at the top edge.
            int height = view.getHeight() / 2;
            int i = this.offset;
            int scrollOffset = height - i;
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }
            this.layoutManager.scrollToPositionWithOffset(this.position, scrollOffset);
        }
        RecyclerView recyclerView = this$0.channelsView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelsView");
            throw null;
        }
        // A view holder exists only for a row that is currently laid out. A null result makes the
        // list itself take focus.
        RecyclerView.ViewHolder viewHolderE = recyclerView.findViewHolderForAdapterPosition(this.position);
        View view2 = viewHolderE != null ? viewHolderE.itemView : null;
        if (view2 == null) {
            view2 = this$0.channelsView;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channelsView");
                throw null;
            }
        }
        view2.requestFocus();
        ChannelEntity channelEntity = this.channel;
        if (channelEntity != null) {
            this$0.loadChannel(channelEntity);
        }
    }
}
