/*
 * Calls the repository for this series and playlist, shows a toast chosen by the boolean it
 * returns, then refreshes the progress display.
 */
package app.tasks

import de.melsaren.R
import de.melsaren.ui.SeriesDetailActivity
import app.di.Migrations

internal suspend fun SeriesDetailActivity.updateSeriesWatched() {
    val app = Migrations.getContainer(this)
    val allWatched = app.playlistRepository
        .enrichSeriesFavorites(seriesId, playlistId)
    showToast(
        getString(
            if (allWatched) R.string.series_all_watched else R.string.series_mark_all_watched
        )
    )
    refreshProgress()
}
