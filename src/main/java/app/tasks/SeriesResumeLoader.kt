/*
 * Coroutine block that clears a series' resume marker for the current playlist, then confirms with
 * a message.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.data.local.SeriesItemEntity
import de.melsaren.ui.SeriesActivity

/**
 * "Start fresh": forgets the series' last played episode, the marker the detail screen reads to
 * resume (PlaybackStore.readLastSeriesEpisode).
 */
class SeriesResumeLoader(val activity: SeriesActivity, val entity: SeriesItemEntity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: SeriesActivity, entity: SeriesItemEntity, completion: kotlin.coroutines.Continuation<*>?) : this(activity, entity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The marker is keyed by playlist id and series id, so only this series in this playlist
        // is reset.
        Migrations.getContainer(activity).accountRepository.clearLastSeriesEpisode(activity.playlistId, entity.seriesId)
        // The message appears only after the clear call has returned.
        activity.showMessage(activity.getString(R.string.vod_progress_reset))
    }
}
