package app.tasks

import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun refreshLiveChannels(owner: ChannelManager, channels: ArrayList<String>) : Unit {
    // Stores this channel order under the "live" category together with owner.clockSeconds.
    owner.channelRepository().saveCategoryOrder("live", owner.playlistId, channels)
    return
}

/** The form ListBridge launches with the live category ids in their new order; the continuation is not used. */
class RefreshLiveChannels(private val owner: ChannelManager, private val channels: ArrayList<String>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshLiveChannels(owner, channels)
}
