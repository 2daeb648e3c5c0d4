/*
 * Updates the series' favourite state through the repository, shows whether it is now a favourite,
 * reloads favourite ids into the activity and the series page, and redraws a favourites category
 * after removal.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.data.local.SeriesItemEntity
import de.melsaren.ui.SeriesActivity

class SeriesFavoritesLoader(
    private val activity: SeriesActivity,
    private val entity: SeriesItemEntity,
) {
    suspend operator fun invoke() {
        val enriched = Migrations.getContainer(activity).playlistRepository.enrichSeriesFavorites(entity.seriesId, activity.playlistId)
        activity.showToast(activity.getString(if (enriched) R.string.in_favorites else R.string.not_in_favorites))

        activity.favIds = Migrations.getContainer(activity).playlistRepository
            .favoriteIds(activity.playlistId).toSet()

        // Every row is marked changed so each one rebinds with the new ids.
        activity.seriesPage?.apply { favoriteIds = activity.favIds; notifyItemRangeChanged(0, items.size) }

        val category = activity.selectedCategory
        // Only a category with a favourites folder is shown again, and only when the series is not
        // in favourites.
        if (category?.favFolderId != null && !enriched) activity.showCategory(category)
    }
}
