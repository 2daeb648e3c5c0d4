package de.melsaren.data.repo

import de.melsaren.data.local.ChannelEntity
import de.melsaren.data.local.LiveCategoryEntity

/**
 * Ersetzt den Live-Katalog einer Playlist in einem Rutsch (Kategorien + Kanäle).
 * Leert zuvor Kategorien und Kanäle der Playlist.
 */
internal suspend fun ChannelRepository.replaceLiveCatalog(
    playlistId: Long,
    categories: List<LiveCategoryEntity>,
    channels: List<ChannelEntity>,
) {
    // The clearing steps must come before the inserts, or rows from this playlist's previous sync
    // would remain beside the new ones.
    db.liveCategoryDao().clearPortal(playlistId)
    db.liveCategoryDao().insertCategories(categories)
    db.channelDao().clearPlaylist(playlistId)
    db.channelDao().insertAll(channels)
}
