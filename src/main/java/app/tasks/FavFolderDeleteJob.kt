/*
 * Deletes one stored entry by the folder's id through the playlist repository, then has the
 * activity reload its folders so the list shows the result.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.data.local.FavFolderEntity
import de.melsaren.ui.FavoritesManagerActivity

class FavFolderDeleteJob(private val activity: FavoritesManagerActivity, private val folder: FavFolderEntity) {
    suspend fun run() {
        val container = Migrations.getContainer(activity)
        val serRepo = container.playlistRepository
        val deleteId = folder.id
        serRepo.deleteSeries(deleteId)
        activity.loadFolders()
    }
}
