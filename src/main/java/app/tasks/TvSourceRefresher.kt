/*
 * Creates a favorite folder of type "tv" for the given source key, then shows the player's overlay
 * menu.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.PlayerActivity

class TvSourceRefresher(
    private val activity: PlayerActivity,
    private val sourceKey: String,
) {
    suspend fun execute() {
        Migrations.getContainer(activity).playlistRepository.createFavFolder(sourceKey, "tv")
        activity.showOverlayMenu()
    }
}
