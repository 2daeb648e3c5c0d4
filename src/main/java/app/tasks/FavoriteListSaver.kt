package app.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FavoriteListSaver(
    private val host: ChannelManager,
    private val items: ArrayList<Long>,
) : suspend (CoroutineScope) -> Unit {
    /** The form ListBridge launches with the favourite folder ids in their new order; the continuation is not used. */
    constructor(host: ChannelManager, items: ArrayList<Long>, completion: Continuation<*>?) : this(host, items)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // The whole list, nulls included, goes to setPosition in one call.
        host.channelRepository().updatePositions(items)
    }
}
