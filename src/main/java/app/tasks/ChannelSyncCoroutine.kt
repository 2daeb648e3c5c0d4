package app.tasks

import de.melsaren.R

import de.melsaren.data.local.ChannelEntity

// Fetches the categories and the channel's current ones, then shows the folder sheet
internal suspend fun channelSyncCoroutine(epgOverlay: ChannelManager, channel: ChannelEntity) {
    val folders = epgOverlay.channelRepository().getTvCategories()
    // As a set, the channel's current categories hold no duplicates.
    val currentFolders = epgOverlay.channelRepository().getEpgRange(channel.streamId, channel.playlistId).toSet()
    epgOverlay.playerBridge.activity.popover.show(epgOverlay.activity.getString(R.string.epg_set_category), true, ChannelFolderSheet(epgOverlay, folders, currentFolders, channel, 0))
}
