package app.tasks

import app.di.Migrations
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.PlayerActivity

/**
 * Runs the repository step for the key under "tv", then shows the channel actions.
 */
internal class ChannelSwitchJob(
    private val activity: PlayerActivity,
    private val channelKey: String,
    private val channel: ChannelEntity,
    private val autoPlay: Boolean,
) {
    suspend fun run() {
        val repo = Migrations.getContainer(activity).playlistRepository
        // Runs first, so the channel actions appear only after the repository call returns without
        // throwing.
        repo.createFavFolder(channelKey, "tv")
        activity.showChannelActions(channel, autoPlay)
    }
}
