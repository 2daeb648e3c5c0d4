package app.tasks

import de.melsaren.ui.FavoritesManagerActivity
import app.di.appRoot

class FavoritesRefresher(
    private val activity: FavoritesManagerActivity,
    private val key: String,
) {
    suspend operator fun invoke() {
        activity.appRoot().channelRepository().addFavorite(key, "tv")
        // Folders are reloaded only after addFavorite has returned.
        activity.loadFolders()
    }
}
