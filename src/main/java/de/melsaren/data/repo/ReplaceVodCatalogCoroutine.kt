package de.melsaren.data.repo

import de.melsaren.data.local.VodCategoryEntity
import de.melsaren.data.local.VodStreamEntity

/**
 * Ersetzt einen kompletten VOD-Katalog in einem Rutsch (Kategorien + Streams).
 * Streams werden in Blöcken zu 500 geschrieben.
 */
internal suspend fun ChannelRepository.replaceVodCatalog(
    playlistId: Long,
    cats: List<VodCategoryEntity>,
    streams: List<VodStreamEntity>,
) {
    // Both clears run before any insert, so no VOD category or stream from the previous catalog
    // survives.
    db.vodStreamDao().clearCategories(playlistId)
    db.vodStreamDao().clearStreams(playlistId)
    db.vodStreamDao().insertCategories(cats)
    // Each insert call takes at most 500 streams, and an empty list makes no call.
    streams.chunked(500).forEach { db.vodStreamDao().insertStreams(it) }
}
