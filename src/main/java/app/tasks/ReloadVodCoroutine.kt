package app.tasks

import de.melsaren.ui.VodActivity

/**
 * Data is loaded before the list is updated, so the list sees the fresh data.
 */
suspend fun reloadVod(activity: VodActivity) {
    val a: VodActivity = activity
    a.loadVodData()
    a.updateList()
}

/** The form VodActivityHandler launches: runs reloadVod; the continuation is not used. */
internal class ReloadVodCoroutine(val activity: VodActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: VodActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = reloadVod(activity)
}
