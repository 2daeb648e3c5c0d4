package app.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun ChannelManager.favoriteRefreshTask(favFolderId: Long) {
        categories = loadProgrammes()
        // If no category matches lastCategoryId, the current view is left unchanged.
        val updated = categories.firstOrNull { it.favFolderId == lastCategoryId }
        if (updated != null) {
            currentProgramsView = updated
        }
        timeRuler(favFolderId)
        groupAdapter?.notifyDataSetChanged()
    }

/** The form ListBridge launches after a favourite toggle, with the channel's stream id; the continuation is not used. */
class FavoriteRefreshTask(private val owner: ChannelManager, private val streamId: Long, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.favoriteRefreshTask(streamId)
}
