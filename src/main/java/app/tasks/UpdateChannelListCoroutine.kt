/*
 * Collects a stream id and playlist id pair for every channel of the current group and stores them
 * with the range end through updateRanges in the playlist repository; the wrapper class lets the
 * body be launched as a coroutine.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity

suspend fun updateChannelList(activity: PlayerActivity, rangeEnd: Long) {
    val a: PlayerActivity = activity
    val re: Long = rangeEnd
    val container = Migrations.getContainer(a)
    val repo: de.melsaren.data.repo.ChannelRepository = container.playlistRepository
    val channels: MutableList<ChannelEntity> = a.groupChannels
    // Pairs keep the group's list order, stream id first, then playlist id.
    val pairs: List<kotlin.Pair<Long, Long>> = channels.map { channel ->
        val sid: Long = channel.getStreamId()
        val streamId: Long = channel.getPlaylistId()
        val pair: Pair<Long, Long> = kotlin.Pair(sid, streamId)
        pair
    }
    repo.updateRanges(re, pairs)
}

/** The form ChannelReorderCallback launches: runs updateChannelList; the continuation is not used. */
internal class UpdateChannelListCoroutine(val activity: PlayerActivity, val rangeEnd: Long) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The completion argument is accepted but dropped.
     */
    constructor(activity: PlayerActivity, rangeEnd: Long, completion: kotlin.coroutines.Continuation<*>?) : this(activity, rangeEnd)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = updateChannelList(activity, rangeEnd)
}
