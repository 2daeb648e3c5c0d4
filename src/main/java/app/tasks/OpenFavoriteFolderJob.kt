/*
 * Toggles one channel's membership in one favourite folder as a coroutine block. invoke starts run
 * on the given continuation. run then reads the channel's folders, flips membership for this
 * folder and reloads the manager's groups.
 */
package app.tasks

import app.di.Migrations
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of a folder row in the EPG's "add to folder" sheet (ItemClickListener kind 0):
 * puts the channel into the folder, or takes it out when it is already there, then reloads the
 * groups so the favourites show the change.
 */
class OpenFavoriteFolderJob(
    private val manager: ChannelManager,
    private val folderId: Long,
    private val streamId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Starts run directly in the caller's frame and returns either Unit or the suspended marker,
     * which is what a builder expects from a block.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)

    suspend fun run() {
        val repo = Migrations.getContainer(manager.bridge).playlistRepository
        val playlistId = manager.playlistId
        // Example: if the result of getEpgRange holds 3 and 7 and folderId is 7, member is true,
        // so the next call removes the channel from folder 7.
        val member = folderId in repo.getEpgRange(streamId, playlistId)
        repo.setFavMember(folderId, streamId, playlistId, !member)
        manager.reloadGroups()
    }
}
