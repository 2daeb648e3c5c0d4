package app.tasks

import app.di.Migrations
import de.melsaren.ui.SeriesDetailActivity

internal class SeriesDetailLoadTask(private val activity: SeriesDetailActivity, private val seriesId: String) {

    suspend fun run() {
        val container2 = Migrations.getContainer(activity)
        // Marks the started episode (seriesId holds the episode id) as the series' last one.
        container2.accountRepository.writeLastSeriesEpisode(activity.playlistId, activity.seriesId, seriesId)
    }
}
