package de.melsaren.data.repo

import de.melsaren.data.local.ChannelEntity
import de.melsaren.data.local.LiveCategoryEntity

/**
 * Ersetzt die Live-Kategorien einer Playlist und übergibt danach die Kanäle an die Kanal-DAO.
 * Die bisherigen Kanäle der Playlist werden dabei nicht vorher geleert.
 */
internal suspend fun ChannelRepository.insertLiveCategories(
    playlistId: Long,
    categories: List<LiveCategoryEntity>,
    channels: List<ChannelEntity>,
) {
    // This playlist's categories are cleared before inserting, so a repeated sync leaves no stale
    // categories behind.
    db.liveCategoryDao().clearPortal(playlistId)
    db.liveCategoryDao().insertCategories(categories)
    db.channelDao().insertAll(channels)
}
