/*
 * Splits a series list into three string lists through SeriesListLoader2 on the Default
 * dispatcher. It stores the lists in the list cache, runs the cache's loader callback, and saves
 * the third list as recent series items for this playlist and category.
 */
package app.tasks

import de.melsaren.ui.SeriesActivity
import de.melsaren.data.local.SeriesItemEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesLoader3(
    private val cache: ListCache,
    private val activity: SeriesActivity,
    private val catItem: CatItem,
    private val seriesList: List<Any>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form SeriesClickListener launches with a trailing continuation, which is not used. */
    constructor(cache: ListCache, activity: SeriesActivity, catItem: CatItem, seriesList: List<Any>, completion: kotlin.coroutines.Continuation<*>?) : this(cache, activity, catItem, seriesList)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()

    suspend fun execute() {
        // The triple is read in order as series, favorites and recent, so its order in
        // SeriesListLoader2 decides which cache gets which list.
        val (series, favorites, recent) =
            withContext(
                Dispatchers.Default,
            ) { @Suppress("UNCHECKED_CAST") (SeriesListLoader2(seriesList as List<SeriesItemEntity>, null) as suspend CoroutineScope.() -> Triple<List<String>, List<String>, List<String>>).invoke(this) }
        cache.seriesCache = series
        cache.favoriteCache = favorites
        cache.recentCache = recent
        // This runs only after all three caches are set; a null loader is skipped.
        cache.loader?.invoke()
        app.util.AppEnv.saveRecentItems(activity, "series", activity.playlistId, catItem.cat.categoryId, recent)
    }
}
