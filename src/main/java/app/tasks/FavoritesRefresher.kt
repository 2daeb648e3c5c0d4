/*
 * Creates a "tv" favourite folder for the key, then reloads the activity's folders so the list
 * includes it.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.FavoritesManagerActivity

class FavoritesRefresher(
    private val activity: FavoritesManagerActivity,
    private val key: String,
) {
    suspend operator fun invoke() {
        Migrations.getContainer(activity).playlistRepository.createFavFolder(key, "tv")
        activity.loadFolders()
    }
}
