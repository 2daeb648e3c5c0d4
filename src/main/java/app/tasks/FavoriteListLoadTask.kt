/*
 * Fills the activity's channel list for folderId from the playlist repository, shows the empty
 * view when no channels come back, then binds a new adapter.
 */
package app.tasks

import android.view.View
import app.di.Migrations
import de.melsaren.ui.FavoriteFolderChannelsActivity

suspend fun FavoriteFolderChannelsActivity.favoriteListLoadTask() {
        val repo = Migrations.getContainer(this).playlistRepository
        channels = repo.loadChannelsWithEpg(folderId).toMutableList()

        emptyView.visibility = if (channels.isEmpty()) View.VISIBLE else View.GONE

        adapter = FavoriteChannelsAdapter(this)
        listView.adapter = adapter
    }
