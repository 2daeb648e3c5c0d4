package de.melsaren.data.repo

import de.melsaren.data.local.SeriesCategoryEntity
import de.melsaren.data.local.SeriesItemEntity

/**
 * Ersetzt einen kompletten Serien-Katalog in einem Rutsch (Kategorien + Items).
 * Items werden in Blöcken zu 500 geschrieben.
 */
internal suspend fun ChannelRepository.replaceSeriesCatalog(
    playlistId: Long,
    cats: List<SeriesCategoryEntity>,
    items: List<SeriesItemEntity>,
) {
    // Both clears run before any insert, so no series category or item from the previous catalog
    // survives.
    db.seriesDao().clearCategories(playlistId)
    db.seriesDao().clearItems(playlistId)
    db.seriesDao().insertCategories(cats)
    // Each insert call takes at most 500 items, and an empty list makes no call.
    items.chunked(500).forEach { db.seriesDao().insertItems(it) }
}
