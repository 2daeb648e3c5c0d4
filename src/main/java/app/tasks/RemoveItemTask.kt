/*
 * A coroutine body that stores the current list string as the parental pin, shows the removed
 * toast through the player view's activity, and hides the given stream's group in the channel
 * manager.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.data.PlaybackStore

class RemoveItemTask(
    private val manager: ChannelManager,
    private val currentList: String,
    private val streamId: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form PinInputListener launches with a trailing continuation, which is not used. */
    constructor(manager: ChannelManager, currentList: String, streamId: String, completion: kotlin.coroutines.Continuation<*>?) : this(manager, currentList, streamId)

    /**
     * Lets the task run directly as a coroutine block; the scope is not used.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()

    suspend fun execute() {
        val store: PlaybackStore = Migrations.getContainer(manager.activity).accountRepository
        store.writeParentalPin(currentList)
        manager.playerView.activity.showToast(manager.activity.getString(R.string.priority_queue_removed))
        manager.hideGroup(streamId)
    }
}
