package app.tasks

import de.melsaren.ui.SeriesActivity

private suspend fun SeriesReloadTask(activity: SeriesActivity) {
    activity.loadCategories()
    // Scrolls after the reload so the current item is found in the new list.
    activity.scrollToCurrentItem()
}

/** The form SeriesNameLambda launches: runs the SeriesReloadTask function; the continuation is not used. */
internal class SeriesReloadTask(val activity: SeriesActivity, completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = SeriesReloadTask(activity)
}
