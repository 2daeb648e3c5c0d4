/*
 * Saves the VOD category order for the activity's playlist as the given list of strings, and wraps
 * that call as a suspend lambda for coroutine launchers.
 */
package app.tasks

import de.melsaren.ui.VodActivity
import app.di.Migrations

internal suspend fun VodActivity.saveVodList(items: ArrayList<String>) {
    val app = Migrations.getContainer(this)
    app.playlistRepository.saveCategoryOrder(
        "vod",
        playlistId,
        items
    )
}

/** The form MultiDelegate launches: runs activity.saveVodList; the continuation is not used. */
internal class VodListSaver(val activity: VodActivity, val items: ArrayList<String>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Delegates to the primary constructor and keeps the caller's own list, so changes made to it
     * before invoke are the ones saved.
     */
    constructor(activity: VodActivity, items: ArrayList<String>, completion: kotlin.coroutines.Continuation<*>?) : this(activity, items)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.saveVodList(items)
}
