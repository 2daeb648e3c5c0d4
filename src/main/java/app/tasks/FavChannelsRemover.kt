/*
 * Removes a channel from the activity's current favorites folder, clears the selection, then
 * reloads the favorites list in a new coroutine on the lifecycle scope.
 */
package app.tasks

import androidx.lifecycle.lifecycleScope
import app.di.Migrations
import de.melsaren.data.local.ChannelEntity
import de.melsaren.ui.FavoriteFolderChannelsActivity
import kotlinx.coroutines.launch

internal suspend fun FavoriteFolderChannelsActivity.removeFavChannel(channel: ChannelEntity) {
    val app = Migrations.getContainer(this)
    app.playlistRepository.setFavMember(folderId, channel.streamId, channel.playlistId, false)
    selectedId = null
    lifecycleScope.launch {
        favoriteListLoadTask()
    }
}
