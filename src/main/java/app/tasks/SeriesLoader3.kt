package app.tasks

import de.melsaren.ui.SeriesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesLoader3(
    private val cache: ListCache,
    private val activity: SeriesActivity,
    private val catItem: CatItem,
    private val seriesList: List<Any>,
) {
    suspend fun execute() {
        // Splitting runs on the Default dispatcher, off the caller's thread.
        val (series, favorites, recent) =
            withContext(
                Dispatchers.Default,
            ) { SeriesListLoader2(seriesList).invoke() }
        // All three caches are filled before the loader callback runs, so it sees the new lists.
        cache.seriesCache = series
        cache.favoriteCache = favorites
        cache.recentCache = recent
        cache.loader?.invoke()
        app.util.AppEnv.saveRecentItems(activity, "series", activity.playlistId, catItem.cat.categoryId, recent)
    }
}
