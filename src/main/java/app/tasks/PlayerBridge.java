/*
 * Connects PlayerActivity to the ReorderableKeyedList and LevelListener interfaces. The group list
 * held by the activity's groupAdapter is exposed as a reorderable list with string keys: "fav" for
 * top-level favourite folders and "live:<playlistId>" for top-level live categories. selectKey
 * parses those keys back and launches a coroutine for the matching groups. Channel playback
 * requests, overlay actions and audio level updates are forwarded to the activity. The group
 * methods throw if groupAdapter has not been assigned yet.
 */
package app.tasks;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import audio.LevelListener;

import de.melsaren.R;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.util.LogBuilder;
import kotlin.text.StringsKt;

public final class PlayerBridge implements ReorderableKeyedList, LevelListener {


    public final PlayerActivity activity;

    public PlayerBridge(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void clearSelection() {
        int defaultFlags = PlayerActivity.DEFAULT_FLAGS;
        ((OverlayHintHelper) activity.channelsViewModel.getValue()).showHint();
    }

    @Override
    public void moveItem(int fromIndex, int toIndex) {
        GroupListAdapter groupAdapter = activity.groupAdapter;
        if (groupAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupAdapter");
            throw null;
        }

        // Invalid or equal indices leave the list untouched. The move mutates groups in place, so
        // [A,B,C] with moveItem(2,0) becomes [C,A,B].
        if (fromIndex >= 0 && fromIndex < groupAdapter.groups.size() && toIndex >= 0 && toIndex < groupAdapter.groups.size() && fromIndex != toIndex) {
            List<ChannelGroup> list = groupAdapter.groups;
            list.add(toIndex, list.remove(fromIndex));
            groupAdapter.notifyItemMoved(fromIndex, toIndex);
        }
    }

    @Override
    public String keyAt(int position) {
        GroupListAdapter groupAdapter = activity.groupAdapter;
        if (groupAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupAdapter");
            throw null;
        }
        // getOrNull gives null for an out-of-range position, and keyAt then returns null.
        ChannelGroup _channelGroup = (ChannelGroup) CollectionsKt.getOrNull(groupAdapter.groups, position);

        if (_channelGroup == null) {
            return null;
        }

        Long parentFav = _channelGroup.parentFav;
        boolean isFavorite = _channelGroup.isFavorite;

        // A group gets the "fav" key only if it is a favourite with a folder id and has no parent
        // favourite.
        if (isFavorite && _channelGroup.favFolderId != null && parentFav == null) {
            return "fav";
        }
        // A live key needs a non-favourite, non-private, non-hidden, top-level group with a
        // category and a playlist id. Example: playlistId 12 gives "live:12". All other groups
        // return null.
        if (!isFavorite && !_channelGroup.isPrivate && !_channelGroup.isHidden && parentFav == null && _channelGroup.categoryId != null) {
            Long playlistId = _channelGroup.playlistId;
            if (playlistId != null) {
                return "live:" + playlistId;
            }
        }
        return null;
    }

    public long getCurrentChannelId() {
        ChannelEntity currentChannel = activity.currentChannel2;
        // -1 when no channel is current, the same sentinel the channel list adapter uses.
        return currentChannel != null ? currentChannel.getStreamId() : -1L;
    }

    /**
     * Takes one of two paths depending on isNetworkAvailable. When it is true, the channel is
     * looked up by stream id and switched to, and an unknown id does nothing. Otherwise the method
     * checks whether the channel is already current, applies the shouldPromptForUse gate for the
     * named group, loads the group, and only then plays the channel and saves it as the last
     * channel.
     */
    public void playChannel(long streamId, String groupName) {
        boolean isNetworkAvailable = activity.isNetworkAvailable;
        PlayerActivity playerActivity = this.activity;
        ChannelEntity channelEntity = null;
        if (isNetworkAvailable) {
            Iterator it = playerActivity.allChannels.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (((ChannelEntity) next).getStreamId() == streamId) {
                    channelEntity = (ChannelEntity) next;
                    break;
                }
            }

            if (channelEntity == null) {
                return;
            }
            PlayerActivity.switchChannel(playerActivity, channelEntity);
        } else {
            Iterator it2 = playerActivity.allChannels.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    channelEntity = null;
                    break;
                }
                Object next2 = it2.next();
                if (((ChannelEntity) next2).getStreamId() == streamId) {
                    channelEntity = (ChannelEntity) next2;
                    break;
                }
            }
            // For the channel that is already current, only the group is loaded (when a name is
            // given) and the overlay is hidden. Playback is not restarted.
            if (channelEntity != null && playerActivity.isCurrentChannel(channelEntity)) {
                if (groupName != null) {
                    PlayerActivity.loadUrl(playerActivity, groupName);
                    // channelCursor is reset to -1 every time a group is loaded through this
                    // bridge.
                    playerActivity.channelCursor = -1;
                }
                playerActivity.hideOverlay();
            } else {
                ChannelGroup _channelGroup = null;
                if (groupName != null) {
                    Iterator it3 = playerActivity.channelList.iterator();
                    while (it3.hasNext()) {
                        Object next3 = it3.next();
                        if (Intrinsics.areEqual(((ChannelGroup) next3).name, groupName)) {
                            _channelGroup = (ChannelGroup) next3;
                            break;
                        }
                    }
                }
                // A false result stops everything: no group load, no playback and no saved id.
                if (!PlayerActivity.shouldPromptForUse(playerActivity, _channelGroup)) {
                    return;
                }
                if (groupName != null) {
                    PlayerActivity.loadUrl(playerActivity, groupName);
                    playerActivity.channelCursor = -1;
                }
                // The lookup is repeated after loadUrl, so playback uses whatever allChannels
                // contains at that point.
                Iterator it4 = playerActivity.allChannels.iterator();
                while (true) {
                    if (!it4.hasNext()) {
                        channelEntity = null;
                        break;
                    }
                    Object next4 = it4.next();
                    if (((ChannelEntity) next4).getStreamId() == streamId) {
                        channelEntity = (ChannelEntity) next4;
                        break;
                    }
                }
                ChannelEntity channelEntity2 = channelEntity;
                if (channelEntity2 != null) {
                    playerActivity.playChannel(channelEntity2);
                    // The last channel id is saved only when the channel was found and played.
                    playerActivity.getSettingsStore().saveLastChannelId(streamId);
                }
            }
        }
    }

    /** Hidden groups changed in the EPG overlay: the player's channel list is reloaded. */
    public void onHiddenGroupsChanged() {
        activity.reloadChannels(null, null);
    }

    public void refreshChannels() {
        int defaultFlags = PlayerActivity.DEFAULT_FLAGS;
        activity.showOverlayMenu();
    }

    /**
     * The title must be non-null. The option list is passed to the popover unchecked.
     */
    public void showOptions(String str, List items) {
        Intrinsics.checkNotNullParameter(str, "title");
        activity.getPopover().show(str, items);
    }

    @Override
    public void refresh() {
        int defaultFlags = PlayerActivity.DEFAULT_FLAGS;
        PlayerActivity playerActivity = this.activity;
        // The hint view may not exist yet, so it is hidden only when present.
        View view = ((OverlayHintHelper) playerActivity.channelsViewModel.getValue()).hintView;
        if (view != null) {
            view.setVisibility(8);
        }
        LogBuilder.toastRes(playerActivity, R.string.error_loading, "getString(...)");
        // The filter is cleared before the launch, and its previous value is passed to
        // LoadGroupsCoroutine.
        ChannelGroup oldGroup = playerActivity.channelFilterState;
        playerActivity.channelFilterState = null;
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(playerActivity), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, cont) -> new LoadGroupsCoroutine(playerActivity, oldGroup).invoke(cont));
    }

    @Override
    public int getCount() {
        GroupListAdapter groupAdapter = this.activity.groupAdapter;
        if (groupAdapter != null) {
            return groupAdapter.getItemCount();
        }
        Intrinsics.throwUninitializedPropertyAccessException("groupAdapter");
        throw null;
    }

    @Override
    public void selectKey(final String str) {
        PlayerActivity playerActivity = this.activity;
        GroupListAdapter groupAdapter = playerActivity.groupAdapter;
        if (groupAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupAdapter");
            throw null;
        }
        // Works on a copy of the groups, so changes made to the adapter while the method runs do
        // not affect these loops.
        final Iterable<ChannelGroup> list2 = CollectionsKt.toList(groupAdapter.groups);
        ArrayList<ChannelGroup> matchingGroups = new ArrayList<>();

        // For "fav", the folder ids of all top-level favourite groups are collected and passed to
        // RemoveItemsCoroutine. Keys that are neither "fav" nor "live:" do nothing.
        if (str.equals("fav")) {
            for (ChannelGroup next : list2) {
                if (next.isFavorite && next.favFolderId != null && next.parentFav == null) {
                    matchingGroups.add(next);
                }
            }
            ArrayList<Long> favFolderIds = new ArrayList<>();
            for (ChannelGroup next2 : matchingGroups) {
                Long favFolderId = next2.favFolderId;
                if (favFolderId != null) {
                    favFolderIds.add(favFolderId);
                }
            }
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new RemoveItemsCoroutine(playerActivity, favFolderIds, null));
        } else if (StringsKt.startsWith(str, "live:", false)) {
            // A non-numeric suffix, such as "live:abc", yields null and the method returns without
            // launching anything.
            Long playlistId = StringsKt.toLongOrNull(StringsKt.removePrefix(str, "live:"));
            if (playlistId == null) {
                return;
            }
            long targetPlaylistId = playlistId.longValue();
            for (ChannelGroup next3 : list2) {
                Long playlistId2 = next3.playlistId;
                // Example: for "live:12", only non-favourite, top-level groups with playlistId 12
                // and a category contribute their category ids.
                if (playlistId2 != null && playlistId2.longValue() == targetPlaylistId && !next3.isFavorite && next3.parentFav == null && next3.categoryId != null) {
                    matchingGroups.add(next3);
                }
            }
            ArrayList<String> categoryIds = new ArrayList<>();
            for (ChannelGroup next4 : matchingGroups) {
                String categoryId = next4.categoryId;
                if (categoryId != null) {
                    categoryIds.add(categoryId);
                }
            }
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new LiveChannelLoadJob(this.activity, targetPlaylistId, categoryIds, null));
        }
    }

    @Override
    public void setDragPosition(int position) {
        PlayerActivity playerActivity = this.activity;
        GroupListAdapter groupAdapter = playerActivity.groupAdapter;
        if (groupAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupAdapter");
            throw null;
        }
        // The old index is read before the new one is stored, so both rows can be re-bound.
        // Negative values, such as -1 for no row, are skipped.
        int selectedIndex = groupAdapter.selectedIndex;
        groupAdapter.selectedIndex = position;
        RecyclerView recyclerView = groupAdapter.recyclerView;
        // While layout is being computed, both notifications are deferred together in one posted
        // runnable instead of being issued now.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new DualNotifyRunnable(selectedIndex, groupAdapter, position));
            return;
        }
        if (selectedIndex >= 0) {
            groupAdapter.notifyItemChanged(selectedIndex);
        }
        if (position >= 0) {
            groupAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onLevels(float f, float f2, float f3, boolean z) {
        PlayerActivity playerActivity = this.activity;
        // The overlay update is posted to mainHandler, so it runs on that handler's thread
        // whichever thread reports the levels.
        playerActivity.mainHandler.post(new OverlayOffsetRunnable(playerActivity, f, f2, f3, z, 1));
    }

    // Members the r1a partition's callers use (EpgRowsAdapter: the playing row's highlight)
    public long getPlayingChannelId() {
        // Returns the current channel's stream id, or -1 when none is set.
        return getCurrentChannelId();
    }
}
