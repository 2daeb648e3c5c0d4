package app.tasks

import app.di.Migrations
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the channel list to the channel repository under the "live" type.
 */
internal class LiveChannelLoadJob(
    private val activity: PlayerActivity,
    private val channelId: Long,
    private val channels: ArrayList<String>,
) : suspend (CoroutineScope) -> Unit {
    /** The form PlayerBridge launches; the continuation is not used. */
    constructor(activity: PlayerActivity, channelId: Long, channels: ArrayList<String>, completion: Continuation<*>?) : this(activity, channelId, channels)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * The category type is always "live"; the channel list is passed in its given order.
     */
    suspend fun run() {
        val repo = Migrations.getContainer(activity).playlistRepository
        repo.saveCategoryOrder("live", channelId, channels)
    }
}
