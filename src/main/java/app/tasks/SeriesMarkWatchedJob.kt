/*
 * Coroutine block with one step: it calls the detail activity's updateSeriesWatched and completes
 * when that suspending call returns.
 */
package app.tasks

import de.melsaren.ui.SeriesDetailActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The series detail's "mark all watched" click (SeriesDetailClickListener kind 0) as a coroutine
 * body: [updateSeriesWatched]. Takes the trailing [completion] of that call form, unused.
 */
class SeriesMarkWatchedJob(
    private val activity: SeriesDetailActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.updateSeriesWatched()
    }
}
