/*
 * Passes a list of ids to the repository's updatePositions and wraps that call as a suspend lambda
 * for coroutine launchers.
 */
package app.tasks

import de.melsaren.ui.VodActivity
import app.di.Migrations

internal suspend fun VodActivity.deleteVodList(items: ArrayList<Long>) {
    val app = Migrations.getContainer(this)
    app.playlistRepository.updatePositions(items)
}

/** The form MultiDelegate launches: runs activity.deleteVodList; the continuation is not used. */
internal class VodListDeleter(val activity: VodActivity, val items: ArrayList<Long>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Delegates to the primary constructor, so both forms build the same object.
     */
    constructor(activity: VodActivity, items: ArrayList<Long>, completion: kotlin.coroutines.Continuation<*>?) : this(activity, items)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.deleteVodList(items)
}
