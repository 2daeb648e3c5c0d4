package app.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun ChannelManager.favoriteListSaveTask(updates: ArrayList<Pair<Long, Long>>) {
            // The target is lastCategoryId, not a folder passed in.
            channelRepository().updateRanges(lastCategoryId, updates)
        }

/** The form ListBridge launches with the reordered (streamId, playlistId) pairs; the continuation is not used. */
class FavoriteListSaveTask(private val owner: ChannelManager, private val updates: ArrayList<Pair<Long, Long>>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.favoriteListSaveTask(updates)
}
