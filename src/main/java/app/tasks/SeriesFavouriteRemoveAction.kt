/*
 * Removes the id from the series screen's excluded set, stores a copy of the set, then reloads the
 * categories and scrolls back to the current item.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.SeriesActivity

class SeriesFavouriteRemoveAction(
    private val activity: SeriesActivity,
    private val channelId: String,
) {
    suspend fun run() {
        activity.excludedCategoryIds.remove(channelId)
        Migrations.getContainer(activity).accountRepository.writeSeriesHiddenCategories(activity.excludedCategoryIds.toSet())
        activity.loadCategories()
        activity.scrollToCurrentItem()
    }
}
