/*
 * Saves the player's channel groups for one playlist, passing each group's stream id paired with
 * its own playlist id to the repository.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

class PlayerChannelSaveJob(private val activity: PlayerActivity, private val playlistId: Long) {

    suspend fun run() {
        val container = Migrations.getContainer(activity)
        val chRepo = container.playlistRepository
        chRepo.updateRanges(playlistId, activity.channelGroups.map { it.streamId to it.playlistId })
    }
}
