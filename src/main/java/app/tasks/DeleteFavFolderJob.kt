/*
 * Saves a favorites folder under the new name, keeping the given folder's id and position, then
 * reloads the activity's folder list.
 */
package app.tasks

import de.melsaren.data.local.FavFolderEntity
import de.melsaren.ui.FavoritesManagerActivity
import app.di.Migrations

internal suspend fun deleteFavFolderJob(activity: FavoritesManagerActivity, folder: FavFolderEntity, name: String) {
    Migrations.getContainer(activity).playlistRepository.createFavFolder(folder.id, name, folder.position)
    activity.loadFolders()
    return
}
