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
        val result = activity.loadItems(ci)
        // Only results of 1000 or more series are cached, keyed as playlistId:categoryId.
        if (result.series.size >= 1000) SeriesActivity.categoryCache.put(activity.playlistId.toString() + ":" + ci.cat.categoryId, result)
        isFav.element = true
        // The user may switch category while loading; stale results must not reach the grid.
        if (activity.selectedCategoryKey != ci.cat.categoryId) return
        val streamChanged = previousState?.let {
            withContext(Dispatchers.Default) {
                SuspendCompareLambda(it, result)
            }
        } ?: false
        val orderUnchanged = previousState?.let { it.favoriteIds == result.favoriteIds && it.extraIds == result.extraIds } ?: false
        // Checked again because the comparison above suspends.
        if (activity.selectedCategoryKey != ci.cat.categoryId) return
        when {
            previousState == null -> {
                // The focused position is taken before applying and restored after the grid's
                // pending layout via post.
                val focusedPos = if (activity.gridView.hasFocus()) activity.currentIndex else -1
                activity.applyCachedState(result, ci)
                if (focusedPos >= 0) activity.gridView.post(FocusRunnable2(activity, focusedPos, 1))
            }
            !streamChanged -> activity.applyCachedState(result, ci)
            // With the same IDs or a focused grid, the data is swapped without reapplying, which
            // keeps the current focus.
            orderUnchanged || activity.gridView.hasFocus() -> {
                activity.filteredCategories = result.series
                activity.favIds = result.favoriteIds
                activity.recentIds = result.extraIds
            }
            else -> activity.applyCachedState(result, ci)
        }
    }
