/*
 * Loads one category's films and fills the shared ListCache from them. The streams are loaded
 * through the activity, then three lists are built from them on the Default dispatcher: genres,
 * years and frequent titles. The lists are written into the cache before its optional loader
 * callback runs, so a loader that reads the cache sees the new lists. Last, the frequent titles
 * are stored as recent items for this playlist and category.
 */
package app.tasks

import de.melsaren.data.local.VodStreamEntity
import de.melsaren.ui.VodActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the category's movies and fills the filter dialog's value lists from them (genres, years,
 * frequent titles), as SeriesLoader3 does for series; then saves the recent entries.
 */
class LoadVodJob(
    private val activity: VodActivity,
    private val item: CategoryItem,
    private val cache: ListCache,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Matches the launch call form that passes a trailing completion, and builds the same job as
     * the primary constructor.
     */
    constructor(activity: VodActivity, item: CategoryItem, cache: ListCache, completion: kotlin.coroutines.Continuation<*>?) : this(activity, item, cache)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val streams: List<VodStreamEntity> = activity.loadStreams(item)
        // Splitting runs on the Default dispatcher, off the caller's thread.
        val (genres, years, recent) = withContext(Dispatchers.Default) {
            // Each helper gets its own ArrayList of one field of every stream, in stream order. An
            // empty category therefore gives each helper an empty list.
            Triple(
                MediaTitleUtils.distinctNames(ArrayList(streams.map { it.genre })),
                MediaTitleUtils.sortedYears(ArrayList(streams.map { it.releaseDate })),
                MediaTitleUtils.frequentTitles(ArrayList(streams.map { it.name })),
            )
        }
        // The cache slots are used as they are named: genres go into seriesCache and years into
        // favoriteCache.
        cache.seriesCache = genres
        cache.favoriteCache = years
        cache.recentCache = recent
        // With no loader set, the lists are stored and nobody is notified.
        cache.loader?.invoke()
        // The frequent-titles list is the one saved here, under the "vod" key with the playlist id
        // and category id.
        app.util.AppEnv.saveRecentItems(activity, "vod", activity.playlistId, item.cat.categoryId, recent)
    }
}
