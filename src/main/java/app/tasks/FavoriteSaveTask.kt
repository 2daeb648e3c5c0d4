/*
 * Writes the activity's current channel order for folderId back to the playlist repository as
 * (streamId, playlistId) pairs, keeping the list's order.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.FavoriteFolderChannelsActivity

suspend fun FavoriteFolderChannelsActivity.favoriteSaveTask() {
        val repo = Migrations.getContainer(this).playlistRepository
        // Save all current channels of the folder
        val updates = (channels as List<de.melsaren.data.local.ChannelEntity>).map { ch -> Pair(ch.streamId, ch.playlistId) }
        repo.updateRanges(folderId, updates)
    }
