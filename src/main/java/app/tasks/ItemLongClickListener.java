/*
 * Handles long presses for twelve branches chosen by kind, casting owner and payload to the types
 * that kind expects. Each branch forwards the payload to an adapter callback or to an activity or
 * overlay method. Every branch returns true, so the long press is always reported as consumed,
 * even when nothing is invoked. Kind 1 reads the channel from the holder's current row and chooses
 * between two ChannelManager actions. If a kind is paired with the wrong owner or payload types,
 * it fails with a ClassCastException when the press happens.
 */
package app.tasks;

import android.view.View;

import app.bridge.ContentAdapter;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.data.local.RecordingEntity;
import de.melsaren.data.local.SeriesItemEntity;
import de.melsaren.data.local.VodStreamEntity;
import de.melsaren.data.remote.EpisodeDto;
import de.melsaren.ui.FavoriteFolderChannelsActivity;
import de.melsaren.ui.RecordingsActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Argument order is owner, kind, payload, unlike ItemClickListener's constructor. The objects
     * are stored uncast and checked only when a long press arrives.
     */
    public ItemLongClickListener(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Copied to locals once, and every branch reads only these locals.
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                ChannelListAdapter channelListAdapter = (ChannelListAdapter) owner;
                Intrinsics.checkNotNullParameter(channelListAdapter, "this$0");
                ChannelEntity channelEntity = (ChannelEntity) payload;
                Intrinsics.checkNotNullParameter(channelEntity, "$ch");
                channelListAdapter.onItemLongClick.invoke(channelEntity);
                return true;
            }
            case 1: {
                ProgramRowHolder programRowHolder = (ProgramRowHolder) owner;
                Intrinsics.checkNotNullParameter(programRowHolder, "this$0");
                ChannelManager epgOverlay = (ChannelManager) payload;
                Intrinsics.checkNotNullParameter(epgOverlay, "this$1");
                // The row is read at press time, so it reflects whatever row is bound then. A null
                // row or null channel makes the press do nothing, but it still returns true.
                EpgRow2 row = programRowHolder.row;
                if (row != null) {
                    ChannelEntity channel = row.channel;
                    if (channel != null) {
                        // In favourites-only mode, the press syncs the playing channel instead of
                        // running the channel long-press action.
                        if (epgOverlay.favouritesOnly) {
                            ChannelManager.syncPlayingChannel(epgOverlay, channel);
                        } else {
                            epgOverlay.onChannelLongPress(channel);
                        }
                    }
                    return true;
                }
                return true;
            }
            case 2: {
                ChannelManager epgOverlay = (ChannelManager) owner;
                Intrinsics.checkNotNullParameter(epgOverlay, "this$0");
                EpgGroup epgGroup = (EpgGroup) payload;
                Intrinsics.checkNotNullParameter(epgGroup, "$g");
                epgOverlay.onGroupLongPress(epgGroup);
                return true;
            }
            case 3: {
                FavoriteFolderChannelsActivity favoriteFolderChannelsActivity = (FavoriteFolderChannelsActivity) owner;
                Intrinsics.checkNotNullParameter(favoriteFolderChannelsActivity, "this$0");
                ChannelEntity channelEntity = (ChannelEntity) payload;
                Intrinsics.checkNotNullParameter(channelEntity, "$ch");
                favoriteFolderChannelsActivity.showChannelMenu(channelEntity);
                return true;
            }
            case 4: {
                ContentAdapter contentAdapter = (ContentAdapter) owner;
                Intrinsics.checkNotNullParameter(contentAdapter, "this$0");
                EpgRow epgRow = (EpgRow) payload;
                Intrinsics.checkNotNullParameter(epgRow, "$r");
                ((Function1) contentAdapter.subtitles).invoke(epgRow);
                return true;
            }
            case 5: {
                GroupListAdapter groupListAdapter = (GroupListAdapter) owner;
                Intrinsics.checkNotNullParameter(groupListAdapter, "this$0");
                ChannelGroup channelGroup = (ChannelGroup) payload;
                Intrinsics.checkNotNullParameter(channelGroup, "$g");
                groupListAdapter.groupKeyProvider.invoke(channelGroup);
                return true;
            }
            case 6: {
                RecordingsActivity recordingsActivity = (RecordingsActivity) owner;
                Intrinsics.checkNotNullParameter(recordingsActivity, "this$0");
                RecordingEntity recordingEntity = (RecordingEntity) payload;
                Intrinsics.checkNotNullParameter(recordingEntity, "$rec");
                recordingsActivity.showActionMenu(recordingEntity);
                return true;
            }
            case 7: {
                OptionListAdapter optionListAdapter = (OptionListAdapter) owner;
                Intrinsics.checkNotNullParameter(optionListAdapter, "this$0");
                CatItem catItem = (CatItem) payload;
                Intrinsics.checkNotNullParameter(catItem, "$item");
                // Kinds 7 and 10 share OptionListAdapter.onLongClick: kind 7 passes a CatItem
                // payload and kind 10 a CategoryItem.
                optionListAdapter.onLongClick.invoke(catItem);
                return true;
            }
            case 8: {
                SeriesItemAdapter seriesItemAdapter = (SeriesItemAdapter) owner;
                Intrinsics.checkNotNullParameter(seriesItemAdapter, "this$0");
                SeriesItemEntity seriesItemEntity = (SeriesItemEntity) payload;
                Intrinsics.checkNotNullParameter(seriesItemEntity, "$s");
                // A long press on a series item invokes onItemFocused, not a long-click callback.
                seriesItemAdapter.onItemFocused.invoke(seriesItemEntity);
                return true;
            }
            case 9: {
                EpisodeAdapter seriesPresenter = (EpisodeAdapter) owner;
                Intrinsics.checkNotNullParameter(seriesPresenter, "this$0");
                EpisodeDto episodeDto = (EpisodeDto) payload;
                Intrinsics.checkNotNullParameter(episodeDto, "$ep");
                seriesPresenter.onEpisodeSelect.invoke(episodeDto);
                return true;
            }
            case 10: {
                OptionListAdapter optionListAdapter = (OptionListAdapter) owner;
                Intrinsics.checkNotNullParameter(optionListAdapter, "this$0");
                CategoryItem categoryItem = (CategoryItem) payload;
                Intrinsics.checkNotNullParameter(categoryItem, "$item");
                optionListAdapter.onLongClick.invoke(categoryItem);
                return true;
            }
            // Every kind above 10, and any negative kind, lands here and is handled as a VOD
            // stream long press that calls onItemFocus.
            default: {
                VodStreamAdapter vodStreamAdapter = (VodStreamAdapter) owner;
                Intrinsics.checkNotNullParameter(vodStreamAdapter, "this$0");
                VodStreamEntity vodStreamEntity = (VodStreamEntity) payload;
                Intrinsics.checkNotNullParameter(vodStreamEntity, "$m");
                vodStreamAdapter.onItemFocus.invoke(vodStreamEntity);
                return true;
            }
        }
    }
}
