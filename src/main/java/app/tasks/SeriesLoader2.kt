/*
 * Loads one series category, caches large results and applies them only if that category is still
 * selected. Any previous state decides whether the grid is fully reapplied or only its fields are
 * replaced.
 */
package app.tasks

import de.melsaren.ui.SeriesActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadSeriesCategory(
        activity: SeriesActivity,
        ci: CatItem,
        isFav: Ref.BooleanRef,
        previousState: SeriesFavorites?,
    ) {
        val result = SeriesActivity.loadSeriesForCategory(activity, ci)
        // Only results of 1000 or more series are cached, keyed as playlistId:categoryId.
        if (result.series.size >= 1000) SeriesActivity.categoryCache.put(activity.playlistId.toString() + ":" + ci.cat.id, result)
        // This is set before the selection checks, so it is set even when the result is dropped.
        isFav.element = true
        if (activity.selectedKey != ci.cat.id) return
        // The value is true when the comparison finds the same series in both; it is false without
        // a previous state.
        val streamChanged = previousState?.let {
            withContext(Dispatchers.Default) {
                SuspendCompareLambda(it, result)
            }
        } ?: false
        val orderUnchanged = previousState?.let { it.favoriteIds == result.favoriteIds && it.extraIds == result.extraIds } ?: false
        // The selection is checked again because it can change while the comparison runs on
        // Dispatchers.Default.
        if (activity.selectedKey != ci.cat.id) return
        when {
            previousState == null -> {
                val focusedPos = if (activity.seriesGrid().hasFocus()) activity.focusedIndex else -1
                activity.applyCachedState(result, ci)
                // Posting restores the earlier focus on a later UI-thread pass, after
                // applyCachedState.
                if (focusedPos >= 0) activity.seriesGrid().post(FocusRunnable2(activity, focusedPos, 1))
            }
            !streamChanged -> activity.applyCachedState(result, ci)
            // When the series match and either the ids are unchanged or the grid has focus, only
            // the fields are replaced and the grid is not reapplied.
            orderUnchanged || activity.seriesGrid().hasFocus() -> {
                activity.filteredCategories = result.series
                activity.favIds = result.favoriteIds
                activity.recentIds = result.extraIds
            }
            else -> activity.applyCachedState(result, ci)
        }
    }

/**
 * The comparison SuspendCompareLambda runs, called directly: true when both rows hold the same
 * series.
 */
private fun SuspendCompareLambda(row: SeriesFavorites, row1: SeriesFavorites): Boolean =
    SuspendCompareLambda(row, row1, null).invokeSuspend(Unit) as Boolean
