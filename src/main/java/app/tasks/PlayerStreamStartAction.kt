/*
 * Adds the url as a fav group member under the given id for the active playlist, shows a
 * confirmation toast, then reloads the player's channels.
 */
package app.tasks

import app.di.Migrations
import app.util.LogBuilder
import de.melsaren.R
import de.melsaren.ui.PlayerActivity

class PlayerStreamStartAction(
    private val activity: PlayerActivity,
    private val id: Long,
    private val url: String,
) {
    suspend fun run() {
        val channelRepository = Migrations.getContainer(activity).playlistRepository
        val playbackStore = Migrations.getContainer(activity).accountRepository
        channelRepository.addFavGroupMember(id, url, playbackStore.readActivePlaylistId(), false)
        LogBuilder.toastRes(activity, R.string.fav_add_new_group, "getString(...)")
        // Reloading after the insert lets the channel list show the new member.
        activity.reloadChannels()
    }
}
