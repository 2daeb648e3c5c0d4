package app.tasks

import app.di.Migrations
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Writes the given channel list's positions back through the content repository. */
internal class RemoveItemsCoroutine(val activity: PlayerActivity, val items: ArrayList<Long>) : suspend (CoroutineScope) -> Unit {
    /** The form PlayerBridge launches with the favourite folder ids; the continuation is not used. */
    constructor(activity: PlayerActivity, items: ArrayList<Long>, completion: Continuation<*>?) : this(activity, items)

    override suspend fun invoke(scope: CoroutineScope) = invoke()


    suspend operator fun invoke() {
        // The list is passed in one call, with items in their current order.
        Migrations.getContainer(activity).playlistRepository.updatePositions(items)
    }
}
