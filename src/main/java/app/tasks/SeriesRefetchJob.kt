/*
 * Coroutine block that reruns the detail loader with the title the screen was opened with.
 */
package app.tasks

import de.melsaren.ui.SeriesDetailActivity

/** Fetches the series again and rebuilds the detail screen with it. */
class SeriesRefetchJob(val activity: SeriesDetailActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: SeriesDetailActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The title comes from the intent's "title" extra; without that extra, an empty string is
        // passed.
        SeriesDetailLoader(activity, activity.intent.getStringExtra("title") ?: "")()
    }
}
