/*
 * Runnable posted against a PlayerActivity that acts on a ChannelGroup, with kind choosing the
 * action. Kind 0 switches the channel list to the group and scrolls the current channel into view.
 * Kind 1, the default of the two-argument constructor, moves focus to the group's row in the group
 * list. Any other kind starts reordering at the group's index through the playback info. The
 * adapter and list views are lateinit fields on the activity and must be set before the runnable
 * runs.
 */
package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerRunnable implements Runnable {
    public final int kind;
    public final ChannelGroup target;
    public final PlayerActivity activity;

    /**
     * The two-argument form always uses kind 1, the group-focus action.
     */
    public PlayerRunnable(PlayerActivity playerActivity, ChannelGroup g) {
        this.kind = 1;
        this.target = g;
        this.activity = playerActivity;
    }

    public PlayerRunnable(PlayerActivity playerActivity, ChannelGroup g, int kind) {
        this.kind = kind;
        this.activity = playerActivity;
        this.target = g;
    }

    @Override
    public final void run() {
        ChannelGroup g = this.target;
        PlayerActivity playerActivity = this.activity;
        switch (kind) {
            case 0: {
                // Reference comparison: the same group object is a no-op, but an equal yet
                // distinct object still rebuilds the list.
                if (playerActivity.categoryItem != g) {
                    playerActivity.categoryItem = g;
                    playerActivity.currentGroupName = g.name;
                    ChannelListAdapter adapter = playerActivity.channelAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
                        throw null;
                    }

                    // The items are replaced before the lookup below, so indexOfChannel searches
                    // the new group's channels.
                    adapter.setItems(playerActivity.buildChannelList(g));
                    ChannelEntity channel = playerActivity.currentChannel2;
                    Long streamId = channel != null ? channel.getStreamId() : null;
                    // With no current channel or no stream id, no scrolling is done.
                    if (streamId != null) {
                        ChannelListAdapter channelAdapter = playerActivity.channelAdapter;
                        if (channelAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
                            throw null;
                        }

                        int position = channelAdapter.indexOfChannel(streamId);
                        // A negative index means the current channel is not in this group, and the
                        // list is not scrolled.
                        if (position >= 0) {
                            // 30dp in pixels, truncated to int; at density 2.0 that is 60.
                            int margin = (int) (playerActivity.getResources().getDisplayMetrics().density * 30);
                            RecyclerView channelsView = playerActivity.channelsView;
                            if (channelsView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("channelsView");
                                throw null;
                            }

                            RecyclerView.LayoutManager layoutManager = channelsView.getLayoutManager();
                            LinearLayoutManager manager;
                            if (layoutManager instanceof LinearLayoutManager) {
                                manager = (LinearLayoutManager) layoutManager;
                            }
                            else {
                                manager = null;
                            }

                            // Only a LinearLayoutManager offers scrollToPositionWithOffset; any
                            // other layout manager skips the scroll.
                            if (manager != null) {
                                View view = playerActivity.channelsView;
                                if (view == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("channelsView");
                                    throw null;
                                }

                                // Scroll the current channel to just above the middle of the list.
                                int offset = view.getHeight() / 2 - margin;
                                // The offset is clamped at 0 for lists shorter than 60dp. A
                                // 1080px-tall list at density 2.0 gets 540 - 60 = 480px, while a
                                // 40px list would get 20 - 60, clamped to 0.
                                if (offset < 0) {
                                    offset = 0;
                                }

                                manager.scrollToPositionWithOffset(position, offset);
                            }
                        }
                    }
                }

                return;
            }
            case 1: {
                int position;
                // A null group skips the lookup and falls through to focusing the whole list.
                if (g != null) {
                    position = playerActivity.indexOfGroup(g);
                }
                else {
                    position = -1;
                }

                View view;
                if (position >= 0) {
                    RecyclerView groupsView = playerActivity.groupsView;
                    if (groupsView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("groupsView");
                        throw null;
                    }

                    // Returns null when the row is not currently laid out, for example when it is
                    // scrolled off screen; the fallback below then focuses the RecyclerView
                    // itself.
                    RecyclerView.ViewHolder holder = groupsView.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        view = holder.itemView;
                    }
                    else {
                        view = null;
                    }
                }
                else {
                    view = null;
                }

                if (view == null) {
                    view = playerActivity.groupsView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("groupsView");
                        throw null;
                    }
                }

                view.requestFocus();
                return;
            }
            default: {
                playerActivity.getPlaybackInfo().startReorder(playerActivity.indexOfGroup(g));
                return;
            }
        }
    }
}
