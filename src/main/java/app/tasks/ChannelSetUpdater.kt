/*
 * Drops one channel list id from the stored hidden groups, writes the set back, then reloads the
 * player's channels with the playlist-disabled message.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.data.PlaybackStore
import de.melsaren.ui.PlayerActivity

class ChannelSetUpdater(
    private val activity: PlayerActivity,
    private val channelListId: String,
) {
    suspend fun execute() {
        val store: PlaybackStore = Migrations.getContainer(activity).accountRepository
        val storage =
            store.readHiddenGroups().toMutableSet().apply {
                // Removing an id that is not in the set leaves it unchanged.
                remove(channelListId)
            }
        store.writeHiddenGroups(storage)
        activity.reloadChannels(activity.getString(R.string.settings_playlist_disabled))
    }
}
