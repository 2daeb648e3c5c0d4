/*
 * Sets the series screen's empty hint: if the repository returns any episodes for this series and
 * playlist, it says none are watched, otherwise that none exist.
 */
package app.tasks

import de.melsaren.R
import de.melsaren.ui.SeriesDetailActivity
import app.di.Migrations

internal suspend fun SeriesDetailActivity.updateSeriesEmptyState() {
    val app = Migrations.getContainer(this)
    val count = app.playlistRepository
        .loadCountByRange(seriesId, playlistId)
    val hasEpisodes =
        !count.isEmpty()
    findViewById<android.widget.TextView?>(R.id.tv_empty_hint)?.setText(
        if (hasEpisodes) R.string.series_no_watched_eps
        else R.string.series_no_episodes
    )
}
