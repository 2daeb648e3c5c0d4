package app.tasks

import app.di.Migrations
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity

/**
 * Hands the channel list to the channel repository under the "live" type.
 */
internal class LiveChannelLoadJob(
    private val activity: PlayerActivity,
    private val channelId: Long,
    private val channels: ArrayList<ChannelEntity>,
) {
    /**
     * The category type is always "live"; the channel list is passed in its given order.
     */
    suspend fun run() {
        val repo = Migrations.getContainer(activity).playlistRepository
        repo.saveCategoryOrder("live", channelId, channels)
    }
}
