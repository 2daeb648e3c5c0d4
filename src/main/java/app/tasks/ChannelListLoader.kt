package app.tasks

import de.melsaren.R

// Loads channels for the given playlist, builds favourite keys, shows hint and scrolls to selected position
internal suspend fun channelListLoader(epgOverlay: EpgOverlay, defaultPlaylistId: Long, initialStreamId: Long) {
    epgOverlay.loading = true
    epgOverlay.lastChannelId = defaultPlaylistId
    val channels = epgOverlay.channelRepository().loadChannelsWithEpg(defaultPlaylistId)
    // Cleared first so keys from a previously loaded playlist do not remain.
    epgOverlay.favouriteKeys.clear()
    // Keys are (stream id, playlist id) pairs of the loaded channels
    epgOverlay.favouriteKeys.addAll(channels.map { ch -> ch.streamId to ch.playlistId }.toHashSet())
    // The copy is independent, so later changes to favouriteKeys leave hiddenGroups unchanged.
    epgOverlay.hiddenGroups = HashSet(epgOverlay.favouriteKeys)
    epgOverlay.showHint(epgOverlay.activity.getString(R.string.epg_matching))
    // Find the position of the requested channel in the current adapter
    val pendingFavCount = (epgOverlay.channelList.adapter as? EpgRowsAdapter)?.getChannels()?.indexOfFirst { it.streamId == initialStreamId } ?: -1
    // When the channel is not found (-1), the previous channelIndex is kept.
    if (pendingFavCount >= 0) epgOverlay.channelIndex = pendingFavCount
    epgOverlay.channelList.descendantFocusability = android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS
    epgOverlay.channelList.adapter?.notifyDataSetChanged()
    epgOverlay.channelList.post { epgOverlay.channelList.scrollToPosition(pendingFavCount) }
}
