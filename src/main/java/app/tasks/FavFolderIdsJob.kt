/*
 * Saves a folder order by passing the folders' ids, in list order, to the repository's position
 * update; the activity then reloads its folders.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.data.local.FavFolderEntity
import de.melsaren.ui.FavoritesManagerActivity

class FavFolderIdsJob(private val activity: FavoritesManagerActivity, private val folders: ArrayList<FavFolderEntity>) {
    suspend fun run() {
        val container = Migrations.getContainer(activity)
        val serRepo = container.playlistRepository
        // The list is presized to the folder count, and an empty folder list passes an empty id
        // list.
        val updateList = ArrayList<Long>(folders.size).apply {
            for (item in folders) {
                val id = item.id
                this@apply.add(id)
            }
        }
        serRepo.updatePositions(updateList)
        activity.loadFolders()
    }
}
